/*
 * Shows the must-go scenic spots of a destination package, one item_must_go_scenic_layout row
 * each, with the spot name and a background image. As each row is bound, the spot object is stored
 * as the tag of the row container. The container also gets a shared click listener that forwards
 * to the content listener set by the caller, so the caller can recover the tapped spot from the
 * view.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;

public class DestinationMustGoScenicAdapterQuick extends BaseQuickAdapter<DestinationgDetailPackageModel.MustGoScenicDataBean.MustGoScenicBean, BaseViewHolder> {

    /**
     * Looks up the content listener at click time, so rows bound before setOnItemContentListener
     * still forward taps; with none set, taps are ignored.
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

    public DestinationMustGoScenicAdapterQuick() {
        super(R.layout.item_must_go_scenic_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationgDetailPackageModel.MustGoScenicDataBean.MustGoScenicBean item) {
        if (item != null) {

            helper.setText(R.id.reffer_name_tv, "" + item.getScenicSpotName());
            // The spot's background path is appended to the shared image prefix constant to form
            // the address passed to GlideUtils.
            GlideUtils.DrawableTransformCop(mContext, helper.getView(R.id.iv_reffer), Constants.Api.ossPicPre +
                    item.getScenicSpotBackGroud(), 8, false, true, false,
                    true);


            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }
}
