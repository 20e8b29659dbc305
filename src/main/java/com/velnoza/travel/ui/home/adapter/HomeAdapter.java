/*
 * Adapter for the home draw detail list, built on the packetrecyclerview base adapter for
 * HomeDrawDetailModel.DataBean items. Every row, whatever its view type, is inflated from
 * list_home_draw_detail_item and wrapped in a HomeDrawHolder. That holder receives this adapter,
 * which also stores the separate title and goods click listeners set by the caller.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.ui.home.holder.HomeDrawHolder;

public class HomeAdapter extends BaseRecyclerAdapter<HomeDrawDetailModel.DataBean> {
    private View.OnClickListener onItemGoodsListener;


    private View.OnClickListener onItemTitleListener;

    /**
     * 标题项点击事件
     */
    public View.OnClickListener getOnItemTitleListener() {
        return onItemTitleListener;
    }

    public void setOnItemTitleListener(View.OnClickListener onItemTitleListener) {
        this.onItemTitleListener = onItemTitleListener;
    }

    /**
     * 子商品数据项点击事件
     */
    public View.OnClickListener getOnItemGoodsListener() {
        return onItemGoodsListener;
    }

    public void setOnItemGoodsListener(View.OnClickListener onItemGoodsListener) {
        this.onItemGoodsListener = onItemGoodsListener;
    }

    public HomeAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View mRootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_home_draw_detail_item, parent, false);
        // The holder gets this adapter instance along with the context and root view, which gives
        // it access to the title and goods listeners held here through their public getters.
        return new HomeDrawHolder(parent.getContext(), mRootView, this);
    }
}
