/*
 * Binds the travellers of an order to rows of item_fee_detail_p_layout, showing each person's name
 * and phone. Two settable click listeners are kept alongside.
 */
package com.velnoza.travel.ui.my.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.model.OrderPayModel;

public class OrderTripPeopleAdapter extends BaseQuickAdapter<OrderPayModel.UserItemsBean, BaseViewHolder> {

    private View.OnClickListener onItemContentListener;

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    private View.OnClickListener onItemListener;

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public OrderTripPeopleAdapter() {
        super(R.layout.item_fee_detail_p_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayModel.UserItemsBean item) {
        // A null item leaves whatever the recycled row showed before. The "" + concatenation turns
        // a null name or phone into the text "null".
        if (item != null) {
            helper.setText(R.id.des_people_name_tv, "" + item.getName());
            helper.setText(R.id.people_phone_tv, "" + item.getPhone());

        }
    }

    /**
     * Passes a click on to the outside content listener only when one has been set, so a click
     * before setOnItemContentListener does nothing.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(v);
            }
        }
    };
}
