/*
 * Binds one hot-type search section: a title with the search keyword highlighted, a fixed place
 * icon and a three-column nested grid of the section's entries. Taps in the grid go to a listener
 * this holder owns, which forwards them to the parent SearchingAdapter's hot-item listener. That
 * listener is read at tap time, so it can change without rebinding.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.IndexHotTypeAdapter;
import com.velnoza.travel.ui.home.adapter.SearchingAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexHotTypeHolder extends BaseViewHolder<SearchingPackDataModel.HotDataBean> {

    private RecyclerView rv_hot_type;
    private TextView  sterategy_tv;
    private ImageView iv_sort;
    private ImageView iv_more;
    private SearchingAdapter adapter;

    public IndexHotTypeHolder(Context mContext, View mItemView, SearchingAdapter mAdapter) {
        super(mContext, mItemView);
        adapter=mAdapter;
        rv_hot_type= (RecyclerView) $(R.id.rv_hot_type);
        sterategy_tv= (TextView) $(R.id.sterategy_tv);
        iv_sort= (ImageView) $(R.id.iv_sort);
        iv_more = (ImageView)$(R.id.iv_more);
        // The more arrow is shown for every section bound by this holder.
        iv_more.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(SearchingPackDataModel.HotDataBean mData, int pos) {
        String title = mData.getTitle();
        // A title that begins with the search keyword gets its keyword prefix colored; any other
        // title is shown plain.
        if (title.startsWith(adapter.getKeyWord())){
        // substring drops the keyword from the front of the title, e.g. keyword "Sea" and title
        // "Seaside" render as a colored "Sea" followed by plain "side".
        Spanned desGuide = Html.fromHtml("<font color='#F39700'>"+adapter.getKeyWord()+"</font>"+title.substring(adapter.getKeyWord().length(),title.length()));
            sterategy_tv.setText(desGuide);
        } else {
            sterategy_tv.setText(title);
        }
        iv_sort.setImageResource(R.mipmap.ic_search_place_bg);
        // A new adapter and layout manager are made on every bind, so nothing from the item this
        // recycled holder showed before carries over.
        IndexHotTypeAdapter indexHotTypeAdapter = new IndexHotTypeAdapter(mData);
        rv_hot_type.setLayoutManager(new GridLayoutManager(itemView.getContext(),3));
        // With nested scrolling off, the inner grid does not take part in nested scrolling with
        // the outer list.
        rv_hot_type.setNestedScrollingEnabled(false);
        rv_hot_type.setAdapter(indexHotTypeAdapter);
        rv_hot_type.setFocusableInTouchMode(false);
        rv_hot_type.requestFocus();
        indexHotTypeAdapter.setOnClickListener(onItemHotListener);
    }
    /**
     * Does nothing if the parent adapter or its hot-item listener is null.
     */
    private View.OnClickListener onItemHotListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(adapter!=null&&adapter.getOnItemHotListener()!=null){
                adapter.getOnItemHotListener().onClick(view);
            }
        }
    };
}
