/*
 * Fills each item_line_list_layout row with a destination line product: its name, up to two
 * labels, theme remark, price and photo. The adapter library calls convert for each row it binds,
 * and convert writes the values into the views and sets the whole item as the tag of the row
 * container. A tap on that container goes through one shared listener to the content listener set
 * by the caller, which can read the item back from the tapped view's tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.DestinationLineListModel;

public class DestinationLineListAdapterQuick extends BaseQuickAdapter<DestinationLineListModel.DataBean, BaseViewHolder> {

    /**
     * Reads the content listener at click time, so a listener set after rows are bound still gets
     * their taps; with none set, taps are ignored.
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

    public DestinationLineListAdapterQuick() {
        super(R.layout.item_line_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationLineListModel.DataBean item) {
        if (item != null) {

            helper.setText(R.id.reffer_name_tv, "" + item.getSellerProductName());

            // Labels fill two fixed slots: ["A","B","C"] shows A and B, ["A"] shows A and hides
            // the second slot, and an empty list hides both; setGone with false makes the view
            // GONE so it takes no space.
            if (item.getProductLable().size() > 0) {
                helper.setVisible(R.id.flag_tv1, true);
                helper.setText(R.id.flag_tv1, "" + item.getProductLable().get(0));

            } else {
                helper.setGone(R.id.flag_tv1, false);
            }
            if (item.getProductLable().size() > 1) {
                helper.setVisible(R.id.flag_tv2, true);

                helper.setText(R.id.flag_tv2, "" + item.getProductLable().get(1));

            } else {
                helper.setGone(R.id.flag_tv2, false);
            }

            helper.setText(R.id.reffer_des_tv, "" + item.getProductThemeRemark());


            helper.setText(R.id.reffer_num_tv, "" +
                    item.getSellPrice());

            GlideUtils.DrawableTransformCop(mContext, helper.getView
                            (R.id.iv_ad), Constants.Api.ossPicPre +
                            item.getProductPhoto(), 8, false, false, false,
                    false);


            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }
}
