/*
 * Lists the already-selected areas, one item_destination_has_select_layout row per area showing
 * its name. Each row's iv_remove view carries the row's adapter position as its tag. All those
 * views share one click listener that forwards to the caller's content listener, which can read
 * that position to know which row was tapped.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;

public class DestinationSelectAdapter extends BaseQuickAdapter<DestinationSelectCityModel, BaseViewHolder> {

    /**
     * Forwarding happens only when a content listener has been set.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(view);
            }
        }
    };
    private View.OnClickListener onItemContentListener;
    private View.OnClickListener onItemListener;

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(
            View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public DestinationSelectAdapter() {
        super(R.layout.item_destination_has_select_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationSelectCityModel item) {
        if (item != null) {

            helper.setText(R.id.reffer_name_tv, item.getAreaName());

            // The position is captured when the row is bound and stored as an Integer tag, so
            // tapping the third row hands the listener a view tagged 2.
            helper.setTag(R.id.iv_remove,helper.getAdapterPosition());
            helper.getView(R.id.iv_remove).setOnClickListener(mItemContentListener);
        }
    }
}
