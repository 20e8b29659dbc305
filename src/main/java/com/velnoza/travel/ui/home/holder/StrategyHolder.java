/*
 * Fills the strategy section of a destination detail list. It shows a fixed heading, a link on the
 * subtitle view, and a nested three-column grid of at most six strategy entries. Taps on grid
 * items and taps on the link go to two separate listeners on DestinationDetailAdapter2, which are
 * read at click time.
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
import com.velnoza.travel.ui.home.adapter.DestinationStrategyAdapterQuick;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;

public class StrategyHolder extends BaseViewHolder<DestinationgDetailPackageModel.StrategyDataBean> {
    private RecyclerView rv_destination_index;
    private TextView reffer_name_tv;

    private DestinationDetailAdapter2 adapter;
    private LinearLayout ad_ll;

    public StrategyHolder(Context mContext, View mItemView, DestinationDetailAdapter2 mAdapter) {
        super(mContext, mItemView);
        this.adapter = mAdapter;

        rv_destination_index = $(R.id.rv_destination_index);
        reffer_name_tv = $(R.id.reffer_name_tv);
    }

    @Override
    public void setData(DestinationgDetailPackageModel.StrategyDataBean mData, int pos) {
        // The subtitle view acts as the link for the whole list and uses its own forwarder,
        // separate from the one for grid items.
        setOnClickListener(R.id.reffer_sub_title_tv, onItemStrategyAllListener);

        reffer_name_tv.setText("游玩攻略");

        // A new inner adapter and a new layout manager are created on every bind, so a recycled
        // holder does not keep the previous row's entries. When the strategy list is null, the new
        // adapter is attached without any data.
        DestinationStrategyAdapterQuick destinationStrategyAdapterQuick = new DestinationStrategyAdapterQuick();
        if (mData.getStrategy() != null) {
            // Entries are capped at six: a list of 8 shows indices 0 to 5, and a list of 4 shows
            // all 4. subList returns a view backed by the model's list, not a copy.
            destinationStrategyAdapterQuick.setNewData(mData.getStrategy().size() > 6 ? mData.getStrategy().subList(0, 6) : mData.getStrategy());
        }
        // With three columns, six entries fill exactly two rows.
        rv_destination_index.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // With nested scrolling off, the grid does not take part in the outer list's nested
        // scrolling.
        rv_destination_index.setNestedScrollingEnabled(false);
        rv_destination_index.setAdapter(destinationStrategyAdapterQuick);
        rv_destination_index.setFocusableInTouchMode(false);
        rv_destination_index.requestFocus();
        // The grid's item listener is this holder's forwarder, so its events go on to the outer
        // adapter's strategy listener.
        destinationStrategyAdapterQuick.setOnItemContentListener(onItemStrategyListener);
    }

    /**
     * Forwards a grid item click when the adapter and its strategy listener are both present.
     */
    private View.OnClickListener onItemStrategyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemStrategyListener() != null)
                adapter.getOnItemStrategyListener().onClick(view);
        }
    };
    /**
     * Forwards a click on the subtitle link to the adapter's listener for the full list.
     */
    private View.OnClickListener onItemStrategyAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemStrategyAllListener() != null) {
                adapter.getOnItemStrategyAllListener().onClick(view);
            }
        }
    };
}
