/*
 * Lists the user's cash records (income and spending) in a RecyclerView, grouped under month
 * headers. init sets up the list with an empty-state view and calls getData once. getData sends
 * the stored token and replaces the adapter's data only when the code is 1 and the list is
 * non-empty. The adapter binds each record with a header that is shown only where the year or
 * month differs from the row above, a label taken from tradeType, and a sign taken from type.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.model.CashRecordModel;

import java.util.HashMap;
import java.util.List;

public class IncomeExpensesActivity extends BaseAct {
    private RecyclerView rv_detail;
    private RecomentAdapter mRecomentAdapter;
    private RefreshLayout mRefreshLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_income_expenses;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("收支明细");
        rv_detail = $(R.id.rv_detail);
        rv_detail.setLayoutManager(new LinearLayoutManager(aty));
        mRecomentAdapter = new RecomentAdapter();
        rv_detail.setAdapter(mRecomentAdapter);

        // Inflated without a parent; the adapter shows this view whenever it has no rows,
        // including when the request fails or returns nothing.
        View view = LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null);
        mRecomentAdapter.setEmptyView(view);
        // Data is loaded only here, once per creation of the screen.
        getData();

    }

    private void getData() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().cashRecord(hashMap), new CallBack<CashRecordModel>() {
            @Override
            public void onResponse(CashRecordModel data) {
                if (data.getCode() == 1) {
                    // A null or empty list leaves the adapter unchanged, so the empty view stays
                    // visible.
                    if (data.getData() != null && data.getData().size() != 0) {
                        mRecomentAdapter.setNewData(data.getData());
                    }
                }
            }
        });
    }


    /**
     * Binds rows of item_recomment_detail_item; row clicks go to a listener that can be set from
     * outside.
     */
    class RecomentAdapter extends BaseQuickAdapter<CashRecordModel.DataBean, BaseViewHolder> {
        private View.OnClickListener mOnClickListener;

        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        @NonNull
        @Override
        public List<CashRecordModel.DataBean> getData() {
            return super.getData();
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        /**
         * Looks up the external listener at click time, so a listener set after rows are bound
         * still receives their clicks; with none set, clicks are ignored.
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

        @Override
        protected void convert(final BaseViewHolder helper, CashRecordModel.DataBean item) {


            // tradeDate is split on "-", and the header reads "<year>年<month>月" from the first two
            // parts. With fewer than three parts the header text stays empty.
            helper.setText(R.id.tv_group_year, "");
            if (!TextUtils.isEmpty(item.getTradeDate())) {
                String[] arr = item.getTradeDate().split("-");
                if (arr.length > 2) {
                    String year = arr[0];
                    String month = arr[1];
                    String day = arr[2];
                    helper.setText(R.id.tv_group_year, String.format("%s年%s月", year, month));
                }
            }
            // The first row always shows its header; later rows show it only when the year or
            // month changes.
            int position = helper.getAdapterPosition();
            if (position == 0) {
                helper.setGone(R.id.tv_group_year, true);
            } else {
                // Compares the raw text before the first dash and between the first and second
                // dash with the previous row in mData. For example, "A-B-x" after "A-B-y" hides
                // the header, while "A-C-x" shows it. Because the comparison is on strings, "5"
                // and "05" count as different months.
                if (getItemMonth(item).equals(getItemMonth(mData.get(position - 1))) && getItemYear(item).equals(getItemYear(mData.get(position - 1)))) {
                    helper.setGone(R.id.tv_group_year, false);
                } else {
                    helper.setGone(R.id.tv_group_year, true);
                }
            }

            helper.setText(R.id.tv_date, item.getTradeDate());
            helper.setText(R.id.tv_code, switchType(item.getTradeType()));
            // Type 1 is shown as an outgoing amount with a minus sign; every other type is shown
            // with a plus sign.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_detail, String.format("－%s元", DoubleUtils.deal100SaveTwo(item.getMoney())));
            } else {
                helper.setText(R.id.tv_detail, String.format("＋%s元", DoubleUtils.deal100SaveTwo(item.getMoney())));
            }

            // The record is stored as the row's tag so the click listener can get it back from the
            // clicked view.
            helper.getView(R.id.ll_detail).setTag(item);
            helper.getView(R.id.ll_detail).setOnClickListener(mItemContentListener);
        }

        /**
         * Turns the trade type codes 1 to 8 into their display labels; any other code gives an
         * empty label.
         */
        private String switchType(int invoiceType) {
            String str = "";
            switch (invoiceType) {
                case 1:
                    str = "分销商升级奖励";
                    break;
                case 2:
                    str = "推荐购买奖励";
                    break;
                case 3:
                    str = "线路订单";
                    break;
                case 4:
                    str = "线路订单补款";
                    break;
                case 5:
                    str = "提现";
                    break;
                case 6:
                    str = "提现失败";
                    break;
                case 7:
                    str = "导游订单";
                    break;
                case 8:
                    str = "导游订单结算";
                    break;
                default:
                    break;
            }
            return str;
        }


        @NonNull
        private String getItemMonth(@NonNull CashRecordModel.DataBean item) {
            String month = "";
            if (!TextUtils.isEmpty(item.getTradeDate())) {
                String[] arr = item.getTradeDate().split("-");
                if (arr.length > 1) {

                    String year = arr[0];

                    month = arr[1];

                }
            }
            return month;
        }

        @NonNull
        private String getItemYear(@NonNull CashRecordModel.DataBean item) {
            String year = "";
            if (!TextUtils.isEmpty(item.getTradeDate())) {
                String[] arr = item.getTradeDate().split("-");
                if (arr.length > 0) {

                    year = arr[0];

                }
            }
            return year;
        }
    }
}
