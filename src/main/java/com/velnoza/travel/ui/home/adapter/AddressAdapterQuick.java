/*
 * Lists saved addresses, with name and phone above the joined province, city, area and detail.
 * Every row tap goes to one shared listener, which finds the row's address through the view tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.model.CommonAddressListModel;

/**
 * 常用地址列表：每行以 DataBean 作 tag，点击交给 setOnItemContentListener 设置的监听
 */
public class AddressAdapterQuick extends BaseQuickAdapter<CommonAddressListModel.DataBean, BaseViewHolder> {

    private View.OnClickListener onItemContentListener;

    public AddressAdapterQuick() {
        super(R.layout.item_address);
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonAddressListModel.DataBean item) {
        helper.setText(R.id.tv_address_name, item.getName() + "  " + item.getPhone());
        helper.setText(R.id.tv_address_detail, item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getDetail());
        // Tag and listener are reset on every bind so a recycled row never carries the previous
        // address; if no listener was set, taps do nothing.
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(onItemContentListener);
    }
}
