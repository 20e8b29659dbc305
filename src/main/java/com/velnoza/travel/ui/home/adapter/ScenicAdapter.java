/*
 * Lists scenic spots from ScenicModel.DataBean, showing a review summary, the spot name, its
 * address and a background image loaded like the other card lists. Row taps are forwarded to the
 * host's content listener, and the spot is stored as the container's tag so the host can identify
 * it.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.ScenicModel;

/**
 * 默认列表
 */
public class ScenicAdapter extends BaseQuickAdapter<ScenicModel.DataBean, BaseViewHolder> {

    private OnClickListener onItemContentListener;

    private OnClickListener onItemListener;

    public OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    /**
     * One instance shared by all rows; it reads the host listener at tap time, so null means taps
     * are ignored.
     */
    private OnClickListener mItemContentListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(v);
            }
        }
    };

    public void setOnItemContentListener(OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public ScenicAdapter() {
        super(R.layout.item_scenic_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenicModel.DataBean item) {
        // A null entry binds nothing.
        if (item != null){
            // For example, commentCount 120 and sumAverageScore 4.6 give 120人点评|综合评分4.6.
            helper.setText(R.id.reffer_des_tv,String.format("%s人点评|综合评分%s",item.getCommentCount(),item.getSumAverageScore()));
            helper.setText(R.id.reffer_name_tv,item.getSpotName());
            helper.setText(R.id.reffer_sub_title_tv,item.getSpotAddress());
            GlideUtils.DrawableTransformCop(mContext,helper.getView(R.id.iv_reffer), Constants.Api.ossPicPre+item.getSpotBackgroup(),8,false,false,false,false);

            // The host's onClick receives ad_ll and reads the tapped spot back with getTag().
            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }

}
