/*
 * Shows one row per DestinationDataModel.DataBean, with InlandTypeContentHolder doing the layout
 * and binding. The adapter passes itself to each holder at creation and again at bind. It also
 * holds the click and checked-change listeners, so holders can reach them through the adapter
 * rather than receiving them one by one.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.holder.InlandTypeContentHolder;
import com.velnoza.travel.ui.home.model.DestinationDataModel;

import java.util.ArrayList;
import java.util.List;

public class InlandLevelTypeAdapter extends RecyclerView.Adapter<InlandTypeContentHolder> {

    private static final String TAG = "InlandLevelTypeAdapter";

    /**
     * Never null: it starts empty, and setData keeps the previous list when given null.
     */
    private List<DestinationDataModel.DataBean> data=new ArrayList<>();
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;


    private View.OnClickListener mOnClickListener;

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    public List<DestinationDataModel.DataBean> getData() {
        return data;
    }

    public void setData(List<DestinationDataModel.DataBean> data) {
        if (data!=null){
            this.data=data;
        }
        // Runs even for a null argument, which redraws the unchanged list.
        notifyDataSetChanged();
    }

    @Override
    public InlandTypeContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.inland_type_level_item, parent, false);
        InlandTypeContentHolder contentHolder = new InlandTypeContentHolder(root,this);
        return contentHolder;
    }

    @Override
    public void onBindViewHolder(InlandTypeContentHolder holder, int position) {
        holder.bindData(data.get(position),this,position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
