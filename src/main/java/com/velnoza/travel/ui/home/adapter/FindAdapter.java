/*
 * Drives a RecyclerView whose first row is always a header and whose other rows are data. One
 * header FindInfo is created in the constructor and kept at index 0. setNewData clears the list
 * and puts the header back before adding new items, apendData adds after the existing ones, and
 * setHeadData changes the header in place. Each change calls notifyDataSetChanged so all rows are
 * rebound. Holders get this adapter when created and only the position when bound.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.BaseFindHolder;
import com.velnoza.travel.ui.home.holder.FindDataHolder;
import com.velnoza.travel.ui.home.holder.FindHeadHolder;
import com.velnoza.travel.ui.home.model.FindInfo;
import com.velnoza.travel.ui.my.model.Admodel;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<BaseFindHolder> {
    private final int ITEM_TYPE_HEAD = 0;// 为Head类型
    private final int ITEM_TYPE_DATA = 1;// 为数据类型
    public AppCompatActivity mAct;//上下文
    private List<FindInfo> mList;//数据集
    /**
     * Same object as mList.get(0), so updating it changes the header row without touching the
     * list.
     */
    private FindInfo mHeadIno;

    public FindAdapter(AppCompatActivity actv) {
        mHeadIno = new FindInfo();
        mList = new ArrayList<>();
        mList.add(mHeadIno);
        this.mAct = actv;
    }

    public FindInfo getItemData(int pos) {
        return mList.get(pos);
    }

    public void setHeadData(List<Admodel.DataBean.AdVoListBean> listAD) {
        mHeadIno.setListAd(listAD);
        notifyDataSetChanged();
    }


    public void apendData(List<FindInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null list leaves only the header, so getItemCount then returns 1.
     */
    public void setNewData(List<FindInfo> data) {
        mList.clear();
        mList.add(mHeadIno);
        if (data != null) mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone: index 0 maps to FindHeadHolder and every other index
        // to FindDataHolder, so data items must not be placed at index 0.
        if (position == 0) return ITEM_TYPE_HEAD;
        return ITEM_TYPE_DATA;
    }

    @Override
    public BaseFindHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        BaseFindHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_HEAD:
                holder = new FindHeadHolder(LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.item_find_head, parent, false), this);
                break;
            case ITEM_TYPE_DATA:
                holder = new FindDataHolder(LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.item_find_data, parent, false), this);
                break;
            default:
                holder = new FindHeadHolder(LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.item_find_data, parent, false), this);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(
            BaseFindHolder holder,
            int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
