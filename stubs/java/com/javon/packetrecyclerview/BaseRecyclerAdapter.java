/*
 * Stand-in for PacketRecyclerView (not served here): an adapter over a list whose subclasses make
 * the holders; each holder gets its item through setData. A page that comes back empty or with an
 * error stops further load-more requests until the list is refreshed.
 */
package com.javon.packetrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mObjects = new ArrayList<>();
    boolean noMore;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(mObjects.get(position), position);
    }

    public int getViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OnBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public void clear() {
        mObjects.clear();
        noMore = false;
        notifyDataSetChanged();
    }

    public void addAllData(List<T> data, boolean isError) {
        if (data != null) {
            mObjects.addAll(data);
        }
        noMore = isError || data == null || data.isEmpty();
        notifyDataSetChanged();
    }
}
