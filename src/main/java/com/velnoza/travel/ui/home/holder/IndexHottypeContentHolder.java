/*
 * Binds one tag entry inside the hot-type grid: the entry's name goes into tv_tag and the bean is
 * stored as the tag of ad_ll. Taps on ad_ll are forwarded to the click listener of the adapter
 * passed at construction, so it can read the tapped entry from the view it receives.
 */
package com.velnoza.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.IndexHotTypeAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexHottypeContentHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "IndexHottypeContentHold";
    private TextView tv;
    private LinearLayout ad_ll;
    private IndexHotTypeAdapter adapter;

    public IndexHottypeContentHolder(View itemView, IndexHotTypeAdapter indexHotTypeAdapter) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        ad_ll = itemView.findViewById(R.id.ad_ll);
        adapter = indexHotTypeAdapter;
    }

    /**
     * Storing the bean as the view tag tells the shared listener which entry was tapped, since it
     * receives only the view; each bind overwrites the tag for recycled rows.
     */
    public void bindData(SearchingPackDataModel.HotDataBean.DataArrayBeanXX bean, IndexHotTypeAdapter indexHotTypeAdapter) {
        tv.setText(bean.getName());
        Log.d(TAG, "bindData: IndexHottypeContentHolder");
        ad_ll.setOnClickListener(onItemClickListener);
        ad_ll.setTag(bean);
    }

    /**
     * Reads the adapter's listener at tap time, so it can be set after binding; with no adapter or
     * listener the tap is ignored.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(adapter!=null&&adapter.getOnClickListener()!=null){
                adapter.getOnClickListener().onClick(view);
            }
        }
    };
}
