/*
 * Shows a list of records for one account. init() styles the toolbar, sets up the RecyclerView,
 * reads accountId from the launching intent and then requests the records at once.
 * getRecommendDetai() sends the token (when logged in) and accountId, and on response code 1 it
 * replaces the adapter's data. The adapter shows each record's time, remark and a plus-signed
 * amount. It shows a year-month header only where a row's year or month differs from the row
 * before it.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.MemberDetailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class MemberDetailActivity extends BaseAct {

    /**
     * Created in init() and refilled by each successful response.
     */
    private RecomentAdapter mAdapter;
    /**
     * Filled from the "accountId" intent extra; it is 0 when the screen was started without that
     * extra.
     */
    private int            accountId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_member_detail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("会员明细 ");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        RecyclerView recyclerView = (RecyclerView) loadingPageView.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecomentAdapter();
        recyclerView.setAdapter(mAdapter);
        // Read before the request below, which sends this value; the no-argument instance() leaves
        // it at 0.
        accountId = getIntent().getIntExtra("accountId",0);

        getRecommendDetai();
    }

    /**
     * Starts the screen for one account by putting accountId into the extras that init() reads.
     */
    public static void instance(Context context,int accountId) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("accountId",accountId);
        context.startActivity(intent);
    }

    /**
     * Starts the screen without an accountId extra, so the request goes out with accountId "0".
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        context.startActivity(intent);
    }


    public void getRecommendDetai() {
        Map<String, String> params = new HashMap<>();
        // The token is added only when the cached login flag is true; otherwise the request
        // carries accountId alone.
        if (SPCache.getBoolean("islogin", false)) {
            params.put("token", SPCache.getString("token", ""));
        }
        params.put("accountId",String.valueOf(accountId));
        // The map step passes each response through unchanged to the callback below.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getRecommendDetai(params)
                .map(new Func1<MemberDetailModel, MemberDetailModel>() {
                    @Override
                    public MemberDetailModel call(
                            MemberDetailModel               homeDrawDetailModel) {
                        return homeDrawDetailModel;
                    }
                }), new CallBack<MemberDetailModel>() {
            @Override
            public void onResponse(MemberDetailModel data) {
                if (data != null) {
                    // Code 1 replaces the whole list with the returned rows. Code 2, any other
                    // code and a null response leave the current list as it is.
                    if (data.getCode() == 1) {
                        mAdapter.setNewData(data.getData());
                    } else if (data.getCode() == 2) {

                    }
                }
            }
        });
    }

    /**
     * Renders records with the item_recomment_detail_item layout. Clicks on a row's ll_detail go
     * through mItemContentListener to the listener stored by setOnClickListener, and nothing
     * happens while none is stored.
     */
    class RecomentAdapter extends BaseQuickAdapter<MemberDetailModel.DataBean, BaseViewHolder> {

        private View.OnClickListener mOnClickListener;

        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        @NonNull
        @Override
        public List<MemberDetailModel.DataBean> getData() {
            return super.getData();
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        public RecomentAdapter() {
            super(R.layout.item_recomment_detail_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberDetailModel.DataBean item) {
            // Cleared first because a recycled holder would otherwise keep the previous row's
            // header text.
            helper.setText(R.id.tv_group_year, "");
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // A createTime "a-b-c" splits into [a, b, c] and the header reads "a年b月". A value
                // without "-" leaves the header text empty.
                String[] dates = item.getCreateTime().split("-");
                if (dates.length > 1) {
                    String year = dates[0];
                    String month = dates[1];
                    helper.setText(R.id.tv_group_year,String.format("%s年%s月",year,month));
                }
            }

            // Row 0 always shows its header. Later rows hide it only when both year and month
            // equal the previous row's, since setGone takes a visible flag. Example: "a-b-c"
            // followed by "a-b-d" hides the second header, and a following "a-e-f" shows "a年e月"
            // again.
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
            helper.setText(R.id.tv_code,item.getCashRemark());
            // The amount goes through DoubleUtils.dealAmount as a string and gets a full-width
            // plus sign in front.
            helper.setText(R.id.tv_detail,String.format("＋%s",DoubleUtils.dealAmount(String.valueOf(item.getAmount()))));
            helper.setTextColor(R.id.tv_detail,mContext.getResources().getColor(R.color.color_03B68F));
            // The record is stored as the view's tag so a click listener can tell which row was
            // tapped.
            helper.getView(R.id.ll_detail).setTag(item);
            helper.getView(R.id.ll_detail).setOnClickListener(mItemContentListener);
        }

        /**
         * Returns the second "-"-separated part of createTime, or "" when createTime is empty or
         * has no "-".
         */
        private String getItemMonth(MemberDetailModel.DataBean item) {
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
         * Returns the text before the first "-", or all of createTime when it has no "-". It
         * returns "" when createTime is empty or made only of "-", since that splits into no
         * parts.
         */
        private String getItemYear(MemberDetailModel.DataBean item) {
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
         * Looks up the outer listener at click time, so a later setOnClickListener call also
         * covers rows already on screen.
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
