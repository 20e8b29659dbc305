/*
 * Adapter for recommended product cards: it inflates the same card layout for every row and gives
 * each IndexRefferHolder this adapter, through which the holder reaches the card tap listener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.IndexRefferHolder;
import com.velnoza.travel.ui.home.model.HomeProductModel;

/**
 * 推荐商品卡片（IndexRefferHolder），卡片点击交给 onItemContentListener，view 的 tag 为商品
 */
public class IndexReeferAdapter extends BaseRecyclerAdapter<HomeProductModel.DataBean> {

    private View.OnClickListener onItemContentListener;

    public IndexReeferAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * The holder reads this listener; it stays null until setOnItemContentListener runs.
     */
    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_reffer_holder, parent, false);
        // viewType is ignored, since every row shares one layout.
        return new IndexRefferHolder(parent.getContext(), mRootView, this);
    }
}
