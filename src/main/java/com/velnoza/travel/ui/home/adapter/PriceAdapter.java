/*
 * Backs the grid of preset price options in the price dialog. It holds the option list plus the
 * clicked, input and confirmed-index state, which PriceContentHolder reads through this adapter
 * when it binds each item. setIndex redraws all cells, while setClicked and setInput only store
 * the flag, so their change shows only after a later refresh.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.PriceContentHolder;
import com.velnoza.travel.ui.home.model.CompositeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格弹窗的预设价格格子。clicked 时按各项 select 高亮，否则只高亮已确认的 index；input 为 false 时都不高亮
 */
public class PriceAdapter extends RecyclerView.Adapter<PriceContentHolder> {
    private List<CompositeModel> data = new ArrayList<>();
    private View.OnClickListener onClickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private boolean isClicked;
    private boolean isInput;
    /**
     * A value of -1 means no preset price is confirmed.
     */
    private int index = -1;

    public void setData(List<CompositeModel> data) {
        // The given list replaces the current one by reference, and every cell is redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<CompositeModel> getData() {
        return data;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public boolean isInput() {
        return isInput;
    }

    public void setInput(boolean input) {
        isInput = input;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public PriceContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_tag_item, parent, false);
        // The holder gets the adapter so its clicks and highlighting use the shared listener and
        // state.
        return new PriceContentHolder(root, this);
    }

    @Override
    public void onBindViewHolder(PriceContentHolder holder, int position) {
        holder.bindData(data.get(position), this, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
