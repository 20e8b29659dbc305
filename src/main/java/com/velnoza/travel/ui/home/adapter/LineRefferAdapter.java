/*
 * Binds recommended line entries to item_line_reffer_layout through BaseQuickAdapter, showing each
 * entry's name and a product photo loaded through GlideUtils. A tap on the item area is forwarded
 * to the listener set by setOnItemContentListener, which can read the bound entry from the view's
 * tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;

public class LineRefferAdapter extends BaseQuickAdapter<DestinationgDetailPackageModel.LineDataBean.LineBean, BaseViewHolder> {

    private View.OnClickListener onItemContentListener;
    private View.OnClickListener onItemListener;

    /**
     * A single forwarder attached to every row. It looks up the outer listener at click time, so a
     * listener set or replaced later also applies to rows already bound, and while none is set a
     * tap does nothing.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(view);
            }
        }
    };

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public LineRefferAdapter() {
        super(R.layout.item_line_reffer_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationgDetailPackageModel.LineDataBean.LineBean item) {
        // A null entry is skipped, leaving the row's views as they were.
        if (item != null) {
            helper.setText(R.id.reffer_name_tv, item.getShowName());
            // The photo URL is the Constants.Api.ossPicPre prefix followed by the entry's stored
            // photo path.
            GlideUtils.DrawableTransformCop(mContext, helper.getView(R.id.iv_reffer),
                    Constants.Api.ossPicPre+item.getProductPhoto(), 8, false, false, false, false);

            // The entry is stored as the item area's tag, so the forwarded listener can retrieve
            // it with getTag.
            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);

        }
    }

}
