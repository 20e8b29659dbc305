/*
 * Lists the discounts applied to an order, one row per discount, showing its name and a
 * minus-signed amount formatted by DoubleUtils.deal100SaveTwo.
 */
package com.velnoza.travel.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.my.model.LineOrderDetailModel;

import java.util.List;

/**
 * 订单优惠列表：优惠名称与优惠金额（分）
 */
public class OfferAdapter extends BaseQuickAdapter<LineOrderDetailModel.DataBean.DiscountListBean, BaseViewHolder> {

    public OfferAdapter(List<LineOrderDetailModel.DataBean.DiscountListBean> data) {
        super(R.layout.item_travels_add_servels);
        // The list is handed to the base adapter at construction, so no separate setNewData call
        // is needed.
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineOrderDetailModel.DataBean.DiscountListBean item) {
        helper.setText(R.id.tv_servel_name, "" + item.getDiscountName());
        // A null or empty amount clears the text, so a recycled row never shows an earlier
        // discount's figure.
        if (!TextUtils.isEmpty(item.getDiscount())) {
            helper.setText(R.id.tv_service_money2, "－¥" + DoubleUtils.deal100SaveTwo(item.getDiscount()));
        } else {
            helper.setText(R.id.tv_service_money2, "");
        }
    }
}
