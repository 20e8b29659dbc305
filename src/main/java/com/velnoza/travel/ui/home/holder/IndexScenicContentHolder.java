/*
 * Holds one scenic-spot row in a nested list. It shows the spot's name, its destination city and a
 * fixed background image. The row container carries the ScenicBean as its tag, and clicks are
 * forwarded to the click listener of the IndexScenicTypeAdapter passed to the constructor.
 */
package com.velnoza.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.IndexScenicTypeAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

/**
 * 描述:景点内容Holder
 *
 */
public class IndexScenicContentHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "IndexLatestInfoContentH";
    private ImageView iv_sort;
    private LinearLayout content_ll;
    private TextView scenic_tv,destination_city_tv,tv,price_tv;
    private String imgUrl;
    private IndexScenicTypeAdapter adapter;

    /**
     * The adapter stored here is the one the click listener reads later.
     */
    public IndexScenicContentHolder(View itemView, IndexScenicTypeAdapter indexScenicTypeAdapter) {
        super(itemView);
        destination_city_tv =  itemView.findViewById(R.id.destination_city_tv);
        iv_sort =  itemView.findViewById(R.id.iv_sort);
        scenic_tv =  itemView.findViewById(R.id.scenic_tv);
        content_ll =  itemView.findViewById(R.id.content_ll);
        adapter=indexScenicTypeAdapter;
    }
    /**
     * Must run on each bind, because the tag and listener are reset for the new bean each time.
     */
    public void bindData(SearchingPackDataModel.ScenicDataBean.ScenicBean dataBean, IndexScenicTypeAdapter adapter) {
        scenic_tv.setText(dataBean.getName());
        destination_city_tv.setText(dataBean.getDestinationCity());
        Log.d(TAG, "bindData: IndexScenicContentHolder");
        iv_sort.setImageResource(R.mipmap.ic_search_scenic_bg);
        // The click receiver reads the ScenicBean from the tag of the clicked view.
        content_ll.setTag(dataBean);
        content_ll.setOnClickListener(onItemClickListener);
    }

    /**
     * The listener is read from the adapter on every click, so a later setOnClickListener on the
     * adapter takes effect without rebinding.
     */
    private View.OnClickListener onItemClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(adapter!=null&&adapter.getOnClickListener()!=null){
                adapter.getOnClickListener().onClick(v);
            }
        }
    };
}
