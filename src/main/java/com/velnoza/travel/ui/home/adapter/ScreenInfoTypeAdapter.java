/*
 * Backs the option grid for one condition group in the full filter panel. Each
 * ScreenInfoContentHolder gets the item, its position and this adapter. From the adapter it reads
 * the shared click listener, the group's position in the outer list and the set of selected keys.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.ScreenInfoContentHolder;
import com.velnoza.travel.ui.home.model.CompositeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 全部筛选里一组条件的选项格子；adapterPos 是该组在外层列表的位置，index 是已选项的"组位置+项位置"集合
 */
public class ScreenInfoTypeAdapter extends RecyclerView.Adapter<ScreenInfoContentHolder> {
    private List<CompositeModel> data = new ArrayList<>();
    private View.OnClickListener onClickListener;
    /**
     * Set by the outer list so that option positions here can be paired with their group.
     */
    private int adapterPos;
    /**
     * Null until setIndex runs; the set is kept by reference, so keys added or removed elsewhere
     * change what later binds see.
     */
    private Set<String> index;

    public void setData(List<CompositeModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getAdapterPos() {
        return adapterPos;
    }

    public void setAdapterPos(int adapterPos) {
        this.adapterPos = adapterPos;
    }

    public Set<String> getIndex() {
        return index;
    }

    public void setIndex(Set<String> index) {
        // Unlike setData, neither this method nor setAdapterPos refreshes the grid.
        this.index = index;
    }

    @Override
    public ScreenInfoContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_tag_item, parent, false);
        return new ScreenInfoContentHolder(root, this);
    }

    @Override
    public void onBindViewHolder(ScreenInfoContentHolder holder, int position) {
        holder.bindData(data.get(position), this, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
