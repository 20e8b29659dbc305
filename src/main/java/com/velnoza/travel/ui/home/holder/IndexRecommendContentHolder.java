/*
 * Binds one recommendation card with a name, a category and a price text from
 * DoubleUtils.deal100SaveTwo. The bean is stored as the tag of ad_ll so a click handler can
 * recover it from the view. Taps are forwarded to the click listener of the adapter passed at
 * construction, read at tap time.
 */
package com.velnoza.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.home.adapter.IndexRecommondTypeAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexRecommendContentHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "IndexLatestInfoContentH";
    private TextView tv;
    private LinearLayout ad_ll;
    private TextView ad_type_tv;
    private TextView price_tv;
    private ImageView iv;
    private String imgUrl;
    private IndexRecommondTypeAdapter adapter;

    public IndexRecommendContentHolder(View itemView, IndexRecommondTypeAdapter indexRecommondTypeAdapter) {
        super(itemView);
        tv = itemView.findViewById(R.id.ad_name_tv);
        ad_ll = itemView.findViewById(R.id.ad_ll);
        ad_type_tv = itemView.findViewById(R.id.ad_type_tv);
        price_tv = itemView.findViewById(R.id.price_tv);
        ad_ll = itemView.findViewById(R.id.ad_ll);
        adapter = indexRecommondTypeAdapter;
    }

    /**
     * Clicks go through the adapter stored at construction, which this method leaves unchanged.
     */
    public void bindData(SearchingPackDataModel.RecommendDataBean.DataArrayBeanXXX bean, IndexRecommondTypeAdapter adapter) {
        tv.setText(bean.getName());
        ad_type_tv.setText(bean.getCategory());
        // The price text is the result of DoubleUtils.deal100SaveTwo on the bean's price, not the
        // raw value.
        price_tv.setText(DoubleUtils.deal100SaveTwo(bean.getPrice()));
        Log.d(TAG, "bindData: IndexLatestInfoContentHolder");
        // Each bind overwrites the tag, so a recycled card reports the bean it currently shows.
        ad_ll.setTag(bean);
        ad_ll.setOnClickListener(onItemClickListener);
    }

    /**
     * Does nothing when the adapter or its listener is null, so a tap before a listener is set is
     * simply ignored.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnClickListener() != null) {
                adapter.getOnClickListener().onClick(view);
            }
        }
    };
}
