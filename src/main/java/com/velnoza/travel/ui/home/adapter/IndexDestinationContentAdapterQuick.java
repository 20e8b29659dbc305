/*
 * Binds destination content entries into rows of item_index_destination_content_layout;
 * BaseQuickAdapter calls convert for each row it shows. convert fills the name and subtitle, loads
 * the photo from Constants.Api.ossPicPre plus the item's photo path through GlideUtils, and stores
 * the item as the tag of ad_ll. Clicks on ad_ll go through mItemContentListener to the listener
 * set by setOnItemContentListener, which can read the tapped entry from v.getTag().
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.DestinationModel;

public class IndexDestinationContentAdapterQuick extends BaseQuickAdapter<DestinationModel.DataBean.RecommendListBean.RecommendTitleListBean.ContentListBean, BaseViewHolder> {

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

    public IndexDestinationContentAdapterQuick() {
        super(R.layout.item_index_destination_content_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationModel.DataBean.RecommendListBean.RecommendTitleListBean.ContentListBean item) {
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (item != null) {
            // Appending "" turns the value into a String, so a null name shows as the text null.
            helper.setText(R.id.reffer_name_tv, item.getDestinationName() + "");
            helper.setText(R.id.reffer_sub_title_tv, item.getCharacteristic() + "");
            GlideUtils.DrawableTransformCop(mContext, helper.getView(R.id.iv_reffer), Constants.Api.ossPicPre + item.getDestinationPhoto(), 8, false, true, false, true);
            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }

    /**
     * Reads the outer listener at click time, so a listener set after rows are bound still gets
     * their clicks, and with none set a click does nothing.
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
