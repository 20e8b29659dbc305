/*
 * Lists the distributors the signed-in user has recommended. The list comes from the server, can
 * be filtered by the search box, and is grouped under year-month headers taken from each item's
 * createTime. getDistributorList builds the request from the stored token and the current search
 * text, and replaces the adapter's data on a success code. It runs once from init, again after
 * every edit of the search box, and when tv_cancle is tapped. Tapping a row sends its ll_detail
 * view, tagged with the row's DataBean, through the adapter's forwarding listener to
 * mItemContentListener, which opens the detail screen for that account.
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

/**
 *  我的分销商
 */

public class MemberShopListActivity extends BaseAct {
    /**
     * Created in init and handed mItemContentListener so row taps reach the activity; each
     * successful response from getDistributorList swaps its whole list.
     */
    private RecomentAdapter mAdapter;
    private ClearableEditText cet_search;
    private TextView tv_cancle;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_member_shop_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我推荐的分销商");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        RecyclerView recyclerView = (RecyclerView) loadingPageView.findViewById(R.id.recycler_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new RecomentAdapter();
        recyclerView.setAdapter(mAdapter);
        // Without this the adapter's own forwarding listener has nothing to call, so tapping a row
        // would do nothing.
        mAdapter.setOnClickListener(mItemContentListener);
        cet_search = (ClearableEditText) $(R.id.cet_search);
        cet_search.setHint("搜索推荐人");

        // Every text change, including deleting all the text, sends a fresh request built from the
        // box's current content.
        cet_search.addTextChangedListener(tWatcher);
        tv_cancle = (TextView) $(R.id.tv_cancle);
        // The button is relabelled as a search trigger, and onClick routes its tap to
        // getDistributorList.
        tv_cancle.setText("搜索");
        tv_cancle.setOnClickListener(this);

        // The first load runs while the search box is still empty, so no searchWord is sent and
        // the full list is requested.
        getDistributorList();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_cancle:
                getDistributorList();
                break;
            default:
                break;
        }
    }

    /**
     * Static launcher that passes no extras, because the screen loads everything it shows by
     * itself.
     */
    public static void instance(Context context){
        Intent intent = new Intent(context,MemberShopListActivity.class);
        context.startActivity(intent);
    }

    class RecommentHolder extends RecyclerView.ViewHolder {

        public RecommentHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds DataBean rows to item_recomment_detail_item and forwards row taps to whatever listener
     * the activity sets through setOnClickListener.
     */
    class RecomentAdapter extends BaseQuickAdapter<MemberShopModel.DataBean, BaseViewHolder> {
        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        private View.OnClickListener mOnClickListener;

        /**
         * Attached to each row's ll_detail in convert; it calls mOnClickListener only if one has
         * been set, so rows do nothing until the activity registers a listener.
         */
        private View.OnClickListener mItemContentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnClickListener() != null) {
                    getOnClickListener().onClick(v);
                }
            }
        };
        public RecomentAdapter() {
            super(R.layout.item_recomment_detail_item);
        }

        @NonNull
        @Override
        public List<MemberShopModel.DataBean> getData() {
            return super.getData();
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberShopModel.DataBean item) {
            // createTime is split on "-", and only a value with at least three parts fills the
            // header text; any other value leaves it empty. For example, "yyyy-MM-dd" gives "yyyy年MM月".
            helper.setText(R.id.tv_group_year, "");
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                String[] strs = item.getCreateTime().split("-");
                if (strs.length > 2) {
                    String year = strs[0];
                    String month = strs[1];
                    String day = strs[2];

                    helper.setText(R.id.tv_group_year, String.format("%s年%s月", year, month));
                }
            }
            // The header shows only on the first row or when the year or month differs from the
            // previous row in mData, so a run of same-month rows shares one header. Example: if
            // the previous row splits to year Y and month "05" and this one to Y and "05",
            // setGone(..., false) hides this header; if this one has month "06", it shows. Rows
            // without createTime yield "" from both helpers, so two such neighbours count as the
            // same month.
            int posiotn = helper.getAdapterPosition();
            if (posiotn != 0) {
                if (getItemMonth(item).equals(getItemMonth(mData.get(posiotn - 1))) && getItemYear(item).equals(getItemYear(mData.get(posiotn - 1)))) {
                    helper.setGone(R.id.tv_group_year, false);
                } else {
                    helper.setGone(R.id.tv_group_year, true);
                }
            } else {
                helper.setGone(R.id.tv_group_year, true);
            }
            helper.setText(R.id.tv_date, item.getCreateTime());
            helper.setText(R.id.tv_code, item.getPhone());
            helper.getView(R.id.ll_detail).setTag(item);
            helper.getView(R.id.ll_detail).setOnClickListener(mItemContentListener);
        }

        /**
         * Returns the second "-" part, or "" when createTime is empty or contains no "-"; the year
         * it also reads is not returned.
         */
        private String getItemMonth(MemberShopModel.DataBean detail) {
            String itemYear = "";
            String itemMonth = "";
            String createTime = detail.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                String[] strs = createTime.split("-");
                if (strs.length > 1) {
                    itemYear = strs[0];
                    itemMonth = strs[1];
                }
            }
            return itemMonth;
        }

        /**
         * Returns the first "-" part; a createTime with no "-" comes back whole, because split
         * then yields a single element. An empty value gives "".
         */
        private String getItemYear(MemberShopModel.DataBean detail) {
            String itemYear = "";
            String createTime = detail.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                String[] strs = createTime.split("-");
                if (strs.length > 0) {
                    itemYear = strs[0];
                }
            }
            return itemYear;
        }
    }

    /**
     * 搜索
     */
    TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit, so typing several characters sends several requests; since
            // each success replaces the list, the last response to arrive decides what is shown.
            getDistributorList();
        }
    };




    /**
     * The token is added only when SPCache marks the user as logged in, and searchWord only when
     * the box is non-empty. In the response, null is ignored, code 1 replaces the adapter data
     * with data.getData(), and any other code leaves the current list as it is.
     */
    public void getDistributorList() {
        Map<String, String> mapParams = new HashMap<>();
        if (SPCache.getBoolean("islogin", false))
            mapParams.put("token",SPCache.getString("token",""));

        if(!TextUtils.isEmpty(getInputStr(cet_search))){
            mapParams.put("searchWord",getInputStr(cet_search));
        }
        HttpUtils.invoke(this,this, InsuranceApiFactory.getmHomeApi().getDistributorList(mapParams).map(new Func1<MemberShopModel, MemberShopModel>() {
            @Override
            public MemberShopModel call(MemberShopModel model) {
                return model;
            }
        }), new CallBack<MemberShopModel>() {
            @Override
            public void onResponse(MemberShopModel data) {
                if (data == null)
                    return;
                if (data.getCode() == 1) {
                    mAdapter.setNewData(data.getData());
                } else {
                    if (data.getCode() == 2) {
                    }
                }
            }
        });
    }

    /**
     * 点击查看详情
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set per row in convert, and a view without one is ignored; otherwise
            // MemberDetailActivity opens with that row's accountId.
            MemberShopModel.DataBean dataBean = (MemberShopModel.DataBean) v.getTag();
            if (dataBean == null)
                return;
            MemberDetailActivity.instance(MemberShopListActivity.this,dataBean.getAccountId());
        }
    };

}
