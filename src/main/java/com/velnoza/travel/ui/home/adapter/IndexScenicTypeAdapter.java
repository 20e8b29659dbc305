/*
 * Feeds a RecyclerView with the scenic entries of a SearchingPackDataModel, inflating one
 * item_searching_scenic_layout row per entry. Holders are handed this adapter at creation and
 * again at each bind. The click listener stored here is available through getOnClickListener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.IndexScenicContentHolder;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

import java.util.ArrayList;
import java.util.List;

public class IndexScenicTypeAdapter extends RecyclerView.Adapter<IndexScenicContentHolder> {
    private static final String TAG = "IndexLatestInfoTypeAdapter";
    private View.OnClickListener mOnClickListener;
    private List<SearchingPackDataModel.ScenicDataBean.ScenicBean> data;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public IndexScenicTypeAdapter(SearchingPackDataModel.ScenicDataBean mData) {
        // Reads getScenic rather than a data array. A null model or a null scenic list falls back
        // to an empty list, so getItemCount returns 0. A non-null list is kept by reference.
        if(mData!=null&&mData.getScenic()!=null){
            this.data = mData.getScenic();
        }else data = new ArrayList<>();
    }

    @Override
    public IndexScenicContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searching_scenic_layout, parent, false);
        return new IndexScenicContentHolder(root, this);
    }

    @Override
    public void onBindViewHolder(IndexScenicContentHolder holder, int position) {
        holder.bindData(this.data.get(position), this);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
