/*
 * Feeds a RecyclerView with the recommend entries of a SearchingPackDataModel, inflating one
 * index_latest_info_type_item row per entry. Holders are handed this adapter at creation and again
 * at each bind. The click listener set here is available through getOnClickListener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.IndexRecommendContentHolder;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

import java.util.ArrayList;
import java.util.List;

public class IndexRecommondTypeAdapter extends RecyclerView.Adapter<IndexRecommendContentHolder> {
    private static final String TAG = "IndexLatestInfoTypeAdapter";
    private View.OnClickListener mOnClickListener;
    private List<SearchingPackDataModel.RecommendDataBean.DataArrayBeanXXX> data;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public IndexRecommondTypeAdapter(SearchingPackDataModel.RecommendDataBean mData) {
        // Falls back to an empty list when the model or its array is null, so getItemCount is 0.
        // Otherwise the adapter shares the model's list, so changes made to that list later affect
        // the rows once the adapter is notified.
        if(mData!=null&&mData.getDataArray()!=null){
            this.data = mData.getDataArray();
        }else data = new ArrayList<>();
    }

    @Override
    public IndexRecommendContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_latest_info_type_item, parent, false);
        return new IndexRecommendContentHolder(root, this);
    }

    @Override
    public void onBindViewHolder(IndexRecommendContentHolder holder, int position) {
        holder.bindData(this.data.get(position), this);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
