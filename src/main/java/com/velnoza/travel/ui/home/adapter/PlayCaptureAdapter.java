/*
 * Fills item_play_capture_layout rows with each PlayCaptureModel.DataBean's title and forwards row
 * taps to the host listener set through setOnItemContentListener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.PlayCaptureModel;

/**
 * 默认列表
 */
public class PlayCaptureAdapter extends BaseQuickAdapter<PlayCaptureModel.DataBean, BaseViewHolder> {

    private OnClickListener onItemContentListener;

    private OnClickListener onItemListener;

    public OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    /**
     * One instance shared by all rows; it fetches the host listener on each tap, so it can be set
     * or replaced at any time and null means taps are ignored.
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

    public PlayCaptureAdapter() {
        super(R.layout.item_play_capture_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayCaptureModel.DataBean item) {
        // A null entry binds nothing.
        if (item != null){
            helper.setText(R.id.reffer_name_tv,item.getTitle());
            // The tag lets the host cast v.getTag() back to the tapped PlayCaptureModel.DataBean.
            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }

}
