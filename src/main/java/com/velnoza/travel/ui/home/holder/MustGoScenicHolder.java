/*
 * Binds the must-visit scenic spots section of a destination detail page. It sets a fixed heading
 * and wires the sub-title view to a see-all listener. It also fills a two-column nested grid from
 * mData.getMustGoScenic() through a new DestinationMustGoScenicAdapterQuick on every bind. Clicks
 * on a single spot and see-all clicks reach two separate listeners on DestinationDetailAdapter2.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.DestinationDetailAdapter2;
import com.velnoza.travel.ui.home.adapter.DestinationMustGoScenicAdapterQuick;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;

public class MustGoScenicHolder extends BaseViewHolder<DestinationgDetailPackageModel.MustGoScenicDataBean> {
    private RecyclerView rv_destination_index;
    /**
     * Outer adapter that supplies both the spot-click and the see-all listener.
     */
    private DestinationDetailAdapter2 adapter;
    private LinearLayout ad_ll;
    private TextView reffer_name_tv;


    public MustGoScenicHolder(Context mContext, View mItemView, DestinationDetailAdapter2 mAdapter) {
        super(mContext, mItemView);
        this.adapter=mAdapter;
        rv_destination_index = $(R.id.rv_destination_index);
        reffer_name_tv = $(R.id.reffer_name_tv);
    }

    @Override
    public void setData(DestinationgDetailPackageModel.MustGoScenicDataBean mData, int pos) {
        // Clicks on reffer_sub_title_tv go to the see-all listener, not to the per-spot listener.
        setOnClickListener(R.id.reffer_sub_title_tv,onItemMustGoAllListener);
        // The heading is fixed text and does not come from mData.
        reffer_name_tv.setText("必去景点");
        DestinationMustGoScenicAdapterQuick destinationMustGoScenicAdapterQuick = new DestinationMustGoScenicAdapterQuick();
        // A new inner adapter per bind means a recycled holder never keeps the previous
        // destination's spots.
        destinationMustGoScenicAdapterQuick.setNewData(mData.getMustGoScenic());
        // With a span count of 2, spots fill two columns row by row; for example, 5 spots take 3
        // rows, and the last row holds one spot.
        rv_destination_index.setLayoutManager(new GridLayoutManager(itemView.getContext(),2));
        // Nested scrolling is off, so the grid grows inside the outer list rather than scrolling
        // on its own.
        rv_destination_index.setNestedScrollingEnabled(false);
        rv_destination_index.setAdapter(destinationMustGoScenicAdapterQuick);
        rv_destination_index.setFocusableInTouchMode(false);
        rv_destination_index.requestFocus();
        // The inner adapter reports spot clicks to this holder's listener, which passes them to
        // the outer adapter.
        destinationMustGoScenicAdapterQuick.setOnItemContentListener(onItemMustGoListener);
    }
    /**
     * Per-spot clicks; the outer listener is read on every click, so it can be set after binding.
     */
    private View.OnClickListener onItemMustGoListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(adapter!=null&&adapter.getOnItemMustGoListener()!=null){
                adapter.getOnItemMustGoListener().onClick(v);
            }
        }
    };

    /**
     * See-all clicks; nothing happens unless the outer adapter has this listener set.
     */
    private View.OnClickListener onItemMustGoAllListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(adapter!=null&&adapter.getOnItemMustGoAllListener()!=null){
                adapter.getOnItemMustGoAllListener().onClick(v);
            }
        }
    };
}
