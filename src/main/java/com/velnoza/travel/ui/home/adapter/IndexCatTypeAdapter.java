/*
 * Lists the entries of one category as searching_cat_item rows in a RecyclerView. The constructor
 * takes the list from the given category, or an empty list when the category or its list is null
 * or empty, so the count is zero instead of failing. Holders are created with this adapter and
 * receive it again with their entry on each bind. The click listener stored here is exposed
 * through a getter.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.IndexCatContentHolder;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

import java.util.ArrayList;
import java.util.List;

public class IndexCatTypeAdapter extends RecyclerView.Adapter<IndexCatContentHolder> {
    private List<SearchingPackDataModel.CatDataBean.DataArrayBeanX> data;
    private static final String TAG = "IndexHotTypeAdapter";
    private View.OnClickListener mOnClickListener;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public IndexCatTypeAdapter(SearchingPackDataModel.CatDataBean mData) {
        // The checks run left to right, so getDataArray is never called on a null category.
        if (mData == null || mData.getDataArray() == null || mData
                .getDataArray().size() <= 0) {
            data = new ArrayList<>();
        } else {
            data = mData.getDataArray();
        }

    }


    @Override
    public IndexCatContentHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .searching_cat_item, parent, false);
        return new IndexCatContentHolder(mRootView, IndexCatTypeAdapter.this);
    }

    @Override
    public void onBindViewHolder(
            IndexCatContentHolder holder, int position) {
        holder.bindData(data.get(position), IndexCatTypeAdapter.this);

    }

    @Override
    public int getItemCount() {
        // Logs the size on every call.
        Log.d(TAG, "getItemCount: " + data.size());
        return data.size();
    }


}
