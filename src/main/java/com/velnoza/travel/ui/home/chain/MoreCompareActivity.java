/*
 * Lists all flash-sale products for one channel position. init sets up a RecyclerView whose
 * adapter renders each FlashSaleModel.DataBean row and opens its detail page on tap. flashSaleMore
 * then requests the list for the intent's position and either fills the adapter or changes the
 * screen state when there is nothing to show.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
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
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.model.FlashSaleModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时抢购的全部商品；position 为频道的闪购位置（1 首页，2 旅游，3 跟团游，5 目的地参团）
 */
public class MoreCompareActivity extends BaseAct {

    private BaseQuickAdapter<FlashSaleModel.DataBean, BaseViewHolder> adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_more_compare;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("限时抢购");
        RecyclerView rv = $(R.id.rv_more_compare);
        rv.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new BaseQuickAdapter<FlashSaleModel.DataBean, BaseViewHolder>(R.layout.item_more_compare) {
            @Override
            protected void convert(BaseViewHolder helper, final FlashSaleModel.DataBean item) {
                helper.setText(R.id.tv_more_compare_name, item.getProductName());
                helper.setText(R.id.tv_more_compare_type, item.getProductCatName());
                // The raw price passes through DoubleUtils.deal100SaveTwo before the "¥" prefix is
                // added.
                helper.setText(R.id.tv_more_compare_price, "¥" + DoubleUtils.deal100SaveTwo(item.getProductPrice()));
                helper.setText(R.id.tv_more_compare_discount, item.getDiscount());
                // In BaseQuickAdapter, setGone(id, true) makes the view visible and false hides
                // it. The discount badge therefore appears only when the discount text is
                // non-empty.
                helper.setGone(R.id.tv_more_compare_discount, !TextUtils.isEmpty(item.getDiscount()));
                GlideUtils.DrawableTransformCop(aty, helper.getView(R.id.iv_more_compare),
                        Constants.Api.ossPicPre + item.getProductImg(), 8, false, false, false, false);
                // Each bind replaces the row's click listener, so a recycled row always opens the
                // product it currently shows. The detail URL is Constants.productDetail followed
                // by the product code.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Html5Activity.newIntent(aty, "" + item.getProductName(), Constants.productDetail + item.getProductCode(), true);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        // Position 1 is used when the intent has no "position" extra.
        flashSaleMore(getIntent().getIntExtra("position", 1));
    }

    private void flashSaleMore(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("position", "" + position);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().flashSaleMore(params), new CallBack<MoreCompareBean>() {
            @Override
            public void onResponse(MoreCompareBean data) {
                // Only a code-1 reply with a non-null, non-empty list fills the adapter.
                if (data.getCode() == 1 && data.getData() != null && !data.getData().isEmpty()) {
                    adapter.setNewData(data.getData());
                } else {
                    // The toast appears only for a code other than 1. An empty or null list under
                    // code 1 goes straight to setState(3) with no message.
                    if (data.getCode() != 1) {
                        ToastUtils.showShort(data.getMsg());
                    }
                    setState(3);
                }
            }
        });
    }

    /**
     * 更多闪购（api/index/flashSaleMore），商品与首页闪购相同
     */
    public static class MoreCompareBean extends BaseModel<List<FlashSaleModel.DataBean>> {
    }
}
