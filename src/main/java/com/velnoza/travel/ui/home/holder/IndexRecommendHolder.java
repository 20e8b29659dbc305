/*
 * Binds one recommendation group in the search results. The title gets an orange highlight when it
 * starts with the search keyword. A fixed image is shown, and the group's items fill a nested
 * vertical list through a new IndexRecommondTypeAdapter on every bind. Clicks on those items are
 * passed up to the recommendation listener held by the outer SearchingAdapter.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.IndexRecommondTypeAdapter;
import com.velnoza.travel.ui.home.adapter.SearchingAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexRecommendHolder extends BaseViewHolder<SearchingPackDataModel.RecommendDataBean> {
    private RecyclerView rv_latest_info_type;
    /**
     * Outer adapter, read on every bind for the keyword and on every click for the recommendation
     * listener.
     */
    private SearchingAdapter adapter;
    private TextView sterategy_tv;
    private ImageView iv_sort;
    private ImageView iv_more;
    private LinearLayout ad_ll;
    public IndexRecommendHolder(Context mContext, View mItemView, SearchingAdapter mAdapter) {
        super(mContext, mItemView);
        this.adapter = mAdapter;
        rv_latest_info_type = (RecyclerView) $(R.id.rv_hot_type);
        sterategy_tv= (TextView) $(R.id.sterategy_tv);
        iv_sort = $(R.id.iv_sort);
        iv_more = $(R.id.iv_more);
        // Made visible once here; setData never changes it, so every bound item shows it.
        iv_more.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(SearchingPackDataModel.RecommendDataBean mData, int pos) {
        String title=mData.getTitle();
        // The keyword is highlighted only when the title starts with it; otherwise the title is
        // shown as plain text.
        if(title.startsWith(adapter.getKeyWord())){
            // For example, keyword "Hang" and title "Hangzhou" give an orange "Hang" followed by
            // "zhou", because the substring starts at the keyword's length (4).
            Spanned desGuide = Html.fromHtml("<font color='#F39700'>" + adapter.getKeyWord() + "</font>"+title.substring(adapter.getKeyWord().length(),title.length()));
            sterategy_tv.setText(desGuide);
        }else{
            sterategy_tv.setText(title);
        }
        iv_sort.setImageResource(R.mipmap.ic_search_scenery_bg);
        // A fresh inner adapter per bind ties the nested list to this mData only, so a recycled
        // holder replaces the previous item's list.
        IndexRecommondTypeAdapter indexRecommondTypeAdapter = new IndexRecommondTypeAdapter(mData);
        rv_latest_info_type.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // With nested scrolling off, the inner list does not scroll by itself and the outer list
        // handles the scrolling.
        rv_latest_info_type.setNestedScrollingEnabled(false);
        rv_latest_info_type.setAdapter(indexRecommondTypeAdapter);
        rv_latest_info_type.setFocusableInTouchMode(false);
        rv_latest_info_type.requestFocus();
        // The inner adapter reports item clicks to this holder's listener, which forwards them
        // upward.
        indexRecommondTypeAdapter.setOnClickListener(onItemLatestListener);
    }

    /**
     * The outer listener is looked up at click time, so one set after binding still receives
     * clicks; if none is set, the click does nothing.
     */
    private View.OnClickListener onItemLatestListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(adapter!=null&& adapter.getOnItemRecommondListener()!=null){
                adapter.getOnItemRecommondListener().onClick(v);
            }
        }
    };
}
