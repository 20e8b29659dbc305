/*
 * Binds a list of hot destinations to one-line text rows. Each row's TextView carries its own item
 * as tag and a shared click listener. The listener is read at bind time, so it must be set before
 * rows bind to reach them.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;

import java.util.List;

public class TravelDaysAdapter extends RecyclerView.Adapter<TravelDaysAdapter.DateHolder> {
    /**
     * The caller's list is kept as given. getItemCount reads its size, so it must not be null, and
     * changes to it show only after the adapter is notified.
     */
    List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items;

    public TravelDaysAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items) {
        this.items = items;
    }


    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
    }

    class DateHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public DateHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView reuses a holder only for the
        // row at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        holder.textView.setText(items.get(position).getDestinationName());
        // The tag lets the click listener recover which destination was tapped from the clicked
        // view.
        holder.textView.setTag(items.get(position));
        holder.textView.setOnClickListener(onItemContentListener);
    }

    private View.OnClickListener onItemContentListener;

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

}
