/*
 * Lists the members returned by getMemberList and opens MemberDetailActivity for a tapped one.
 * init() wires the adapter, relabels tv_cancle as the search trigger and loads the list once, and
 * each tap on tv_cancle reloads it with the current search text. A row click starts at the row's
 * ll_detail, whose tag holds the row's DataBean. It passes through the adapter's forwarding
 * listener to mItemContentListener, which hands the bean's accountId to
 * MemberDetailActivity.instance(). Rows are grouped by the year and month of createTime, just as
 * on the detail screen.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.MemberShopModel;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class MemberListActivity extends BaseAct {

    /**
     * Search input; when its text is not empty, getMemberList sends it as searchWord.
     */
    private ClearableEditText cet_search;
    /**
     * This view is shown with the search label, and clicking it starts a search.
     */
    private TextView tv_cancle;
    private RecomentAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_member_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我推荐的会员");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        RecyclerView recyclerView = (RecyclerView) loadingPageView.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecomentAdapter();
        recyclerView.setAdapter(mAdapter);
        // Must be set for row taps to open the detail screen, because the adapter ignores clicks
        // while its listener is null.
        mAdapter.setOnClickListener(mItemContentListener);
        cet_search = ($(R.id.cet_search));
        cet_search.setHint("搜索推荐人");
        tv_cancle = ($(R.id.tv_cancle));
        tv_cancle.setText("搜索");
        // Clicks on it arrive in this activity's onClick below.
        tv_cancle.setOnClickListener(this);
        // The first load runs before any text is typed, so it is sent without searchWord.
        getMemberList();
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; of the ids checked here, only tv_cancle
        // triggers a reload.
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_cancle:
                getMemberList();
        }

    }

    TextWatcher tWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the DataBean that convert() stored on this row's ll_detail; a view
            // without a tag is ignored.
            MemberShopModel.DataBean item = (MemberShopModel.DataBean) view.getTag();
            if (item != null) {
                MemberDetailActivity.instance(MemberListActivity.this,item.getAccountId());
            }
        }
    };

    /**
     * Starts the list screen; it needs no extras.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, MemberListActivity.class);
        context.startActivity(intent);
    }

    public void getMemberList() {
        Map<String, String> params = new HashMap<>();
        // The token is added only when the cached login flag is true.
        if (SPCache.getBoolean("islogin", false)) {
            params.put("token", SPCache.getString("token", ""));
        }
        // An empty search box leaves out searchWord, so clearing the text and searching again
        // requests the list with no search term.
        if(!TextUtils.isEmpty(getInputStr(cet_search))){
            params.put("searchWord",getInputStr(cet_search));
        }
        // The map step passes each response through unchanged to the callback below.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getMemberList(params)
                .map(new Func1<MemberShopModel, MemberShopModel>() {
                    @Override
                    public MemberShopModel call(
                            MemberShopModel               homeDrawDetailModel) {
                        return homeDrawDetailModel;
                    }
                }), new CallBack<MemberShopModel>() {
            @Override
            public void onResponse(MemberShopModel data) {
                if (data != null) {
                    // Code 1 replaces all rows, so each search shows only its own results. Other
                    // codes and a null response keep the rows already shown.
                    if (data.getCode() == 1) {
                        mAdapter.setNewData(data.getData());
                    } else if (data.getCode() == 2) {

                    }
                }
            }
        });
    }

    /**
     * Uses the same layout and the same header grouping as the detail screen's adapter. The second
     * text line shows the member's phone, and tv_detail is not set.
     */
    class RecomentAdapter extends BaseQuickAdapter<MemberShopModel.DataBean, BaseViewHolder> {

        private View.OnClickListener mOnClickListener;

        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        @NonNull
        @Override
        public List<MemberShopModel.DataBean> getData() {
            return super.getData();
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        public RecomentAdapter() {
            super(R.layout.item_recomment_detail_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberShopModel.DataBean item) {
            // Cleared first so a recycled holder does not keep the previous row's header text.
            helper.setText(R.id.tv_group_year, "");
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // "a-b-c" splits into [a, b, c] and the header reads "a年b月". Without "-" the
                // header text stays empty.
                String[] dates = item.getCreateTime().split("-");
                if (dates.length > 1) {
                    String year = dates[0];
                    String month = dates[1];
                    helper.setText(R.id.tv_group_year,String.format("%s年%s月",year,month));
                }
            }

            // The first row always shows its header. A later row hides it (setGone with false)
            // only when both its year and month match the previous row's. Example: "a-b-c" then
            // "a-b-d" hides the second header, while a following "a-e-f" shows "a年e月".
            int position = helper.getAdapterPosition();
            if (position != 0) {
                if (getItemMonth(item).equals(getItemMonth(mData.get(position - 1))) && getItemYear(item).equals(getItemYear(mData.get(position - 1)))) {
                    helper.setGone(R.id.tv_group_year,false);
                } else {
                    helper.setGone(R.id.tv_group_year,true);
                }
            } else {
                helper.setGone(R.id.tv_group_year,true);
            }
            helper.setText(R.id.tv_date,item.getCreateTime());
            helper.setText(R.id.tv_code,item.getPhone());
            // The tag carries the DataBean to the activity's listener, which reads its accountId.
            helper.getView(R.id.ll_detail).setTag(item);
            helper.getView(R.id.ll_detail).setOnClickListener(mItemContentListener);
        }

        /**
         * Returns the second "-"-separated part of createTime, or "" when it is empty or has no
         * "-".
         */
        private String getItemMonth(MemberShopModel.DataBean item) {
            String month = "";
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                String[] dates = item.getCreateTime().split("-");
                if (dates.length > 1) {
                    String year = dates[0];
                    month = dates[1];
                }
            }
            return month;
        }

        /**
         * Returns the part before the first "-", all of createTime when it has no "-", or "" when
         * it is empty or only "-".
         */
        private String getItemYear(MemberShopModel.DataBean item) {
            String year = "";
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                String[] dates = item.getCreateTime().split("-");
                if (dates.length > 0) {
                    year = dates[0];
                }
            }
            return year;
        }
        /**
         * Looks up the outer listener at click time, so it does nothing until setOnClickListener
         * has been called.
         */
        private View.OnClickListener mItemContentListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnClickListener() != null) {
                    getOnClickListener().onClick(view);
                }
            }
        };
    }

    class RecommentHolder extends RecyclerView.ViewHolder {

        public RecommentHolder(View itemView) {
            super(itemView);

        }
    }

}
