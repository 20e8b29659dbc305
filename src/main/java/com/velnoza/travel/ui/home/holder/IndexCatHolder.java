/*
 * Binds one category result row of the search list: a title with the search keyword highlighted,
 * an approximate product count, and a nested horizontal list of subcategories. Each bind builds a
 * new IndexCatTypeAdapter for the row's data and installs it in the inner RecyclerView. Taps
 * inside the inner list are sent through onItemCatListener to the SearchingAdapter's category
 * listener.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.IndexCatTypeAdapter;
import com.velnoza.travel.ui.home.adapter.SearchingAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexCatHolder extends BaseViewHolder<SearchingPackDataModel.CatDataBean> {

    private RecyclerView rv_together;
    private SearchingAdapter adapter;
    private TextView sterategy_tv;
    private ImageView iv_sort, iv_more;
    private TextView num_tv;
    private LinearLayout ad_ll;

    public IndexCatHolder(Context mContext, View mItemView, SearchingAdapter mAdapter) {
        super(mContext, mItemView);
        adapter = mAdapter;
        rv_together = $(R.id.rv_hot_type);
        sterategy_tv = $(R.id.sterategy_tv);
        iv_sort = $(R.id.iv_sort);
        iv_more = $(R.id.iv_more);
        num_tv = $(R.id.num_tv);
        // The "more" icon is made visible once, when the holder is created, not on each bind.
        iv_more.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the search adapter's category listener at click time; with no adapter or no
     * listener the tap is ignored.
     */
    private View.OnClickListener onItemCatListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemCatListener() != null) {
                adapter.getOnItemCatListener().onClick(view);
            }
        }
    };

    @Override
    public void setData(SearchingPackDataModel.CatDataBean mData, int pos) {
        String desGuide = mData.getTitle();
        // When the title starts with the keyword, that prefix is wrapped in an orange font tag and
        // the result is rendered as HTML. For example, title "Bei Hai" with keyword "Bei" gives
        // the orange "Bei" followed by " Hai". An empty keyword also matches, which gives an empty
        // tag followed by the whole title.
        if (desGuide.startsWith(adapter.getKeyWord())) {
            desGuide = "<font color='#F39700'>" + adapter.getKeyWord() + "</font>" + desGuide.substring(adapter.getKeyWord().length(), desGuide.length());
            Spanned s = Html.fromHtml(desGuide);
            sterategy_tv.setText(s);
        } else {
            sterategy_tv.setText(desGuide);
        }
        // The count gets a fixed prefix character before the total product number.
        num_tv.setText(String.format("约%s", mData.getTotalProduct()));
        iv_sort.setImageResource(R.mipmap.ic_search_product_bg);

        // A fresh inner adapter and layout manager are made on every bind, so the nested list
        // always shows this row's data.
        IndexCatTypeAdapter indexCatTypeAdapter = new IndexCatTypeAdapter(mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_together.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the horizontal inner list does not join the outer
        // list's nested scroll.
        rv_together.setNestedScrollingEnabled(false);
        rv_together.setAdapter(indexCatTypeAdapter);
        rv_together.setFocusableInTouchMode(false);
        rv_together.requestFocus();
        // The listener is attached after the adapter is set, and it routes taps on subcategory
        // cells to the outer adapter.
        indexCatTypeAdapter.setOnClickListener(onItemCatListener);
    }
}
