/*
 * Shows the withdrawal history. init sets up the list with an empty view, then requests the
 * records with the saved token. It fills the adapter only when the response code is 1 and data is
 * present. The adapter puts a month header above the first row of each run of the same year and
 * month and formats each row from its record. A tap opens WithDrawResultActivity with the record's
 * status as a string extra.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.velnoza.travel.ui.my.model.CarryRecordModel;

import java.util.HashMap;

/**
 * 提现明细：按月分组列出提现记录，点一条记录查看它的提现进度
 */
public class CarryRecordActivity extends BaseAct {
    /**
     * Indexed by status. Index 0 is blank and only statuses 1 to 3 are looked up, so any other
     * status shows no label.
     */
    private static final String[] STATUS = {"", "申请成功", "处理中", "已到账"};
    private RecordAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_income_expenses;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("提现明细");
        RecyclerView rv_detail = $(R.id.rv_detail);
        rv_detail.setLayoutManager(new LinearLayoutManager(aty));
        mAdapter = new RecordAdapter();
        rv_detail.setAdapter(mAdapter);
        // The empty view shows until setNewData supplies rows, and it stays when the code is not 1
        // or the data is null.
        mAdapter.setEmptyView(LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null));

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().carryRecord(hashMap), new CallBack<CarryRecordModel>() {
            @Override
            public void onResponse(CarryRecordModel data) {
                if (data.getCode() == 1 && data.getData() != null) {
                    mAdapter.setNewData(data.getData());
                }
            }
        });
    }

    class RecordAdapter extends BaseQuickAdapter<CarryRecordModel.DataBean, BaseViewHolder> {

        RecordAdapter() {
            super(R.layout.item_recomment_detail_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CarryRecordModel.DataBean item) {
            // 与上一条不同年月时显示"yyyy年MM月"分组头
            String month = month(item);
            int position = helper.getAdapterPosition();
            helper.setText(R.id.tv_group_year, month.replaceFirst("-", "年") + "月");
            // The header is visible on the first row and on any row whose month differs from the
            // previous row's. Headers group adjacent rows only, so records must arrive ordered by
            // month for each month to get one header. An empty month gives the header text 月
            // alone.
            helper.setGone(R.id.tv_group_year, position == 0 || !month.equals(month(mData.get(position - 1))));
            // A null bank number becomes empty so substring never sees null. The last four
            // characters are kept, or the whole string when it is shorter; for example, 62 stays
            // 62.
            String bankNum = item.getBankNum() == null ? "" : item.getBankNum();
            helper.setText(R.id.tv_date, item.getCreateTime());
            helper.setText(R.id.tv_code, String.format("提现到%s (%s) %s", item.getBankName(),
                    bankNum.substring(Math.max(0, bankNum.length() - 4)), item.getStatus() >= 1 && item.getStatus() <= 3 ? STATUS[item.getStatus()] : ""));
            // Cash passes through DoubleUtils.deal100SaveTwo before the fixed minus sign and the 元
            // suffix are added.
            helper.setText(R.id.tv_detail, String.format("－%s元", DoubleUtils.deal100SaveTwo(item.getCash())));
            helper.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(aty, WithDrawResultActivity.class);
                    // The status is passed as a string, for example 2 becomes "2", so the result
                    // screen must read it as a String extra.
                    intent.putExtra("process", String.valueOf(item.getStatus()));
                    startActivity(intent);
                }
            });
        }

        private String month(CarryRecordModel.DataBean item) {
            String date = item.getCreateTime();
            // Returns an empty string when createTime is null, empty or shorter than seven
            // characters, so the header check in convert never throws on short dates.
            return TextUtils.isEmpty(date) || date.length() < 7 ? "" : date.substring(0, 7);
        }
    }
}
