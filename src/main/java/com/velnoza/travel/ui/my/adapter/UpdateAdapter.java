/*
 * Lists the explanation entries of a version record in a RecyclerView, one text row per entry.
 * Each holder gets a reference to this adapter, so row clicks reach the listener stored here, even
 * when that listener is set or replaced after the holders exist.
 */
package com.velnoza.travel.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.model.VersionModel;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateContentHolder> {
    private static final String TAG = "IndexHotTypeAdapter";

    private View.OnClickListener mOnClickListener;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    private List<VersionModel.DataBean.ExplainBean> data;

    /**
     * A null list is replaced by an empty ArrayList, so the count is 0 instead of a crash. A
     * non-null list is held as passed, not copied.
     */
    public UpdateAdapter(List<VersionModel.DataBean.ExplainBean> mData){
        if(mData!=null){
            this.data = mData;
        }else {
            data=new ArrayList<>();
        }
    }

    @Override
    public UpdateContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_item_layout, parent, false);
        UpdateContentHolder holder = new UpdateContentHolder(root, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(UpdateContentHolder holder, int position) {
        holder.bindData(data.get(position), this);
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + data.size());
        return data.size();
    }

}
