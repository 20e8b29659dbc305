/*
 * Shows destination line products as image-only rows in item_found_must_go_layout. Each bind loads
 * the product photo, whose path is appended to the shared image prefix, and tags the row container
 * with the product. A shared click listener forwards taps to the caller's content listener,
 * letting the caller recover which product was tapped. No text from the item is displayed here.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.DestinationLineListModel;

public class FoundMustGoAdapterQuick extends BaseQuickAdapter<DestinationLineListModel.DataBean, BaseViewHolder> {

    /**
     * The content listener is read on each click, so it can be set or replaced after rows are
     * bound; while it is null, taps do nothing.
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

    public FoundMustGoAdapterQuick() {
        super(R.layout.item_found_must_go_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationLineListModel.DataBean item) {
        if (item != null) {
            GlideUtils.DrawableTransformCop(mContext, helper.getView(R.id.iv_ad),
                    Constants.Api.ossPicPre +
                            item.getProductPhoto(), 8, false, false, false, false);

            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }
}
