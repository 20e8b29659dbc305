/*
 * Shows recently browsed items (RecentBroseModel.DataBean) with name, category, browse time and
 * price in item_recent_brose_layout rows. Each row has two tap targets: the row container calls
 * the content listener and the delete area calls the delete listener. Both targets carry the same
 * item as their tag, so the host finds the entry to open or remove from the view passed to
 * onClick.
 */
package com.velnoza.travel.ui.home.adapter;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.home.model.RecentBroseModel;

/**
 * 最近浏览
 */
public class RecentBroseAdapter extends BaseQuickAdapter<RecentBroseModel.DataBean, BaseViewHolder> {

    private OnClickListener onItemContentListener;

    private OnClickListener onItemListener;

    public OnClickListener getOnItemDeleteListener() {
        return onItemDeleteListener;
    }

    public void setOnItemDeleteListener(OnClickListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    private OnClickListener onItemDeleteListener;

    public OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    /**
     * Shared by all rows; it reads the host content listener at tap time, and does nothing while
     * that listener is null.
     */
    private OnClickListener mItemContentListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(v);
            }
        }
    };

    /**
     * Same dispatch pattern as mItemContentListener, but it goes to onItemDeleteListener.
     */
    private OnClickListener mItemDeleteContentListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getOnItemDeleteListener() != null) {
                getOnItemDeleteListener().onClick(v);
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

    public RecentBroseAdapter() {
        super(R.layout.item_recent_brose_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentBroseModel.DataBean item) {
        Log.d(TAG, "convert: 666");
        helper.setText(R.id.des_tv,""+item.getName());
        helper.setText(R.id.cat_tv,""+item.getTypeName());
        // The browse time is DateUtil.broseTimeFormat(createTime) after the prefix 浏览于.
        helper.setText(R.id.date_tv,"浏览于"+ DateUtil.broseTimeFormat(item.getCreateTime()));
        // The price is passed through DoubleUtils.deal100SaveTwo and shown as returned.
        helper.setText(R.id.price_tv,""+ DoubleUtils.deal100SaveTwo(item.getPrice()));
        helper.setTag(R.id.ad_ll, item);
        // The delete target needs its own tag because its tap passes the ll_delete view, not
        // ad_ll, to the host.
        helper.setTag(R.id.ll_delete, item);
        helper.getView(R.id.ll_delete).setOnClickListener(mItemDeleteContentListener);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
    }

}
