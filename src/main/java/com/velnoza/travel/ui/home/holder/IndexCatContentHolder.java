/*
 * Holder for one category cell in the horizontal list inside a search result row. It shows the
 * category's name and total count. Taps on the cell are forwarded to whatever click listener the
 * owning IndexCatTypeAdapter holds at the moment of the tap. The tapped category is passed along
 * as the clicked view's tag, so the receiver reads the bean from the view.
 */
package com.velnoza.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.IndexCatTypeAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexCatContentHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "IndexTogetherContentHol";
    private TextView tv_tag_name;
    private TextView tv_tag_num;
    private LinearLayout ad_ll;
    private ImageView iv;
    private TextView ad_count_time_tv;
    private IndexCatTypeAdapter adapter;

    /**
     * Reads the adapter's listener at click time, so a listener set on the adapter after this
     * holder exists is still used; with no adapter or no listener the tap is ignored.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnClickListener() != null) {
                adapter.getOnClickListener().onClick(view);
            }
        }
    };

    /**
     * Only the name, count and tappable container views are looked up here.
     */
    public IndexCatContentHolder(View itemView, IndexCatTypeAdapter indexCatTypeAdapter) {
        super(itemView);
        tv_tag_name = itemView.findViewById(R.id.tv_tag_name);
        tv_tag_num = itemView.findViewById(R.id.tv_tag_num);
        ad_ll = itemView.findViewById(R.id.ad_ll);
        adapter = indexCatTypeAdapter;
    }

    public void bindData(SearchingPackDataModel.CatDataBean.DataArrayBeanX dataBean, IndexCatTypeAdapter indexCatTypeAdapter) {
        tv_tag_name.setText(dataBean.getName());
        // Appending "" turns the total into text, so setText takes it as characters rather than as
        // a resource id.
        tv_tag_num.setText(dataBean.getTotal() + "");
        Log.d(TAG, "bindData: " + "IndexCatContentHolder");
        // The container's tag is replaced on every bind, so a recycled cell reports the category
        // it now shows.
        ad_ll.setOnClickListener(onItemClickListener);
        ad_ll.setTag(dataBean);
    }

}
