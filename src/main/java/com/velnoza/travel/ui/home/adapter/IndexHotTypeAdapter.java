/*
 * Feeds a RecyclerView with the hot-data entries of a SearchingPackDataModel, inflating one
 * after_search_flow_item row per entry. Each holder gets this adapter both when it is created and
 * at every bind. The click listener stored here is available to callers through
 * getOnClickListener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.IndexHottypeContentHolder;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

import java.util.ArrayList;
import java.util.List;

public class IndexHotTypeAdapter extends RecyclerView.Adapter<IndexHottypeContentHolder> {
    private static final String TAG = "IndexHotTypeAdapter";
    private View.OnClickListener mOnClickListener;
    private List<SearchingPackDataModel.HotDataBean.DataArrayBeanXX> data;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public IndexHotTypeAdapter(SearchingPackDataModel.HotDataBean mData) {
        // A null model or a null array gives an empty list, so getItemCount returns 0 instead of
        // failing. Otherwise the adapter keeps a reference to the model's own list rather than a
        // copy.
        if(mData!=null&&mData.getDataArray()!=null){
            this.data = mData.getDataArray();
        }else data = new ArrayList<>();
    }

    @Override
    public IndexHottypeContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.after_search_flow_item, parent, false);
        return new IndexHottypeContentHolder(root, this);
    }

    @Override
    public void onBindViewHolder(IndexHottypeContentHolder holder, int position) {
        holder.bindData(this.data.get(position), this);
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this repeatedly during layout.
        Log.d(TAG, "getItemCount: "+data.size());
        return this.data.size();
    }
}
