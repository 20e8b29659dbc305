/*
 * Binds the recommended-routes section of a destination detail page. It sets a fixed heading and
 * wires the sub-title view to a see-all listener. It also fills a nested vertical list from
 * mData.getLine() through a new LineRefferAdapter. Row clicks and see-all clicks go to two
 * different listeners on DestinationDetailAdapter2.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.DestinationDetailAdapter2;
import com.velnoza.travel.ui.home.adapter.LineRefferAdapter;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;

/**
 * 描述:目的地详情线路推荐 Holder
 *
 *
 */

public class LineRefferHolder extends BaseViewHolder<DestinationgDetailPackageModel.LineDataBean> {
    private RecyclerView rv_destination_index;
    /**
     * Outer adapter that supplies both the row-click and the see-all listener.
     */
    private DestinationDetailAdapter2 adapter;
    private LinearLayout ad_ll;
    private TextView reffer_name_tv;


    public LineRefferHolder(Context mContext, View mItemView, DestinationDetailAdapter2 mAdapter) {
        super(mContext, mItemView);
        this.adapter=mAdapter;
        rv_destination_index = $(R.id.rv_destination_index);
        reffer_name_tv = $(R.id.reffer_name_tv);
    }

    @Override
    public void setData(DestinationgDetailPackageModel.LineDataBean mData, int pos) {
        // Clicks on reffer_sub_title_tv go to the see-all listener, not to the per-route listener.
        setOnClickListener(R.id.reffer_sub_title_tv,onItemLineRefferAllListener);
        // The heading is fixed text and does not come from mData.
        reffer_name_tv.setText("线路推荐");
        LineRefferAdapter lineRefferAdapter = new LineRefferAdapter();
        // The route list is handed over before setAdapter, so the first layout already shows the
        // rows.
        lineRefferAdapter.setNewData(mData.getLine());
        rv_destination_index.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rv_destination_index.setNestedScrollingEnabled(false);
        rv_destination_index.setAdapter(lineRefferAdapter);
        rv_destination_index.setFocusableInTouchMode(false);
        rv_destination_index.requestFocus();
        // The inner adapter reports route clicks to this holder's listener, which forwards them
        // upward.
        lineRefferAdapter.setOnItemContentListener(onItemLineRefferListener);
    }
    /**
     * Per-route clicks; a no-op unless the outer adapter has a route listener set.
     */
    private View.OnClickListener onItemLineRefferListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(adapter!=null&&adapter.getOnItemLineRefferListener()!=null){
                adapter.getOnItemLineRefferListener().onClick(v);
            }
        }
    };

    /**
     * See-all clicks, kept separate from per-route clicks so the two can lead to different
     * screens.
     */
    private View.OnClickListener onItemLineRefferAllListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(adapter!=null&&adapter.getOnItemLineRefferAllListener()!=null){
                adapter.getOnItemLineRefferAllListener().onClick(v);
            }
        }
    };
}
