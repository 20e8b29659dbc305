/*
 * Binds the scenic group of the search results. It hands the whole ScenicDataBean to a new
 * IndexScenicTypeAdapter and shows that adapter in a nested vertical list. Clicks coming from the
 * inner adapter go through this holder to the scenic listener of the outer SearchingAdapter.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.IndexScenicTypeAdapter;
import com.velnoza.travel.ui.home.adapter.SearchingAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexScenicHolder extends BaseViewHolder<SearchingPackDataModel.ScenicDataBean> {
    private static final String TAG = "IndexCommonHolder";
    private RecyclerView rv_latest_info_type;
    /**
     * Outer adapter whose scenic listener receives the clicks forwarded from the nested list.
     */
    private SearchingAdapter adapter;
    private TextView scenic_tv,destination_city_tv;
    private ImageView iv_sort;
    private LinearLayout ll_content;
    public IndexScenicHolder(Context mContext, View mItemView, SearchingAdapter mAdapter) {
        super(mContext, mItemView);
        this.adapter = mAdapter;
        // The nested list is the only view looked up; setData touches nothing else.
        rv_latest_info_type = (RecyclerView) $(R.id.rv_hot_type);
    }

    @Override
    public void setData(SearchingPackDataModel.ScenicDataBean mData, int pos) {
        // A new inner adapter is built on each bind, so a recycled holder always shows the current
        // group.
        IndexScenicTypeAdapter indexScenicTypeAdapter = new IndexScenicTypeAdapter(mData);
        // LinearLayoutManager(context) lays items out vertically by default.
        rv_latest_info_type.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rv_latest_info_type.setNestedScrollingEnabled(false);
        rv_latest_info_type.setAdapter(indexScenicTypeAdapter);
        rv_latest_info_type.setFocusableInTouchMode(false);
        rv_latest_info_type.requestFocus();
        // The listener is attached after setAdapter, on the same inner adapter instance that was
        // just installed.
        indexScenicTypeAdapter.setOnClickListener(onItemScenicListener);
    }

    /**
     * Forwards only when the outer adapter and its scenic listener both exist; otherwise the click
     * is dropped.
     */
    private View.OnClickListener onItemScenicListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(adapter!=null&& adapter.getOnItemScenicListener()!=null){
                adapter.getOnItemScenicListener().onClick(v);
            }
        }
    };
}
