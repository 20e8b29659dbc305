/*
 * Binds fee-detail records to rows of item_fee_detail_layout and writes text into two labels on
 * each row. The two click listeners are held in fields that are set and read only through their
 * setters and getters.
 */
package com.velnoza.travel.ui.my.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.model.FeeDetailListModel;

public class OrderFeeDetailAdapter extends BaseQuickAdapter<FeeDetailListModel.DataBean, BaseViewHolder> {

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

    public OrderFeeDetailAdapter() {
        super(R.layout.item_fee_detail_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeDetailListModel.DataBean item) {
        // A null item leaves the recycled row's previous text in place. The "" + concatenation
        // turns a null product name into the text "null" instead of failing.
        if(item !=null){
            helper.setText(R.id.des_people_type_tv,""+item.getSellerProductName());
            helper.setText(R.id.des_price_tv,""+item.getSellerProductName());

        }
    }

    /**
     * Forwards a click to the content listener set from outside, and ignores the click when no
     * listener is set.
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
