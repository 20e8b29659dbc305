/*
 * Fills one product row of a search result list through BaseViewHolder's setText, $ and
 * setOnClickListener helpers. It shows a fixed type label, the name, review score, sales count,
 * formatted price and a remote image. Taps on the row's container go to the adapter's item content
 * listener.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.adapter.SearchResultAdapter;
import com.velnoza.travel.ui.my.model.SearchProductModel;

public class SearchReusltHolder extends BaseViewHolder<SearchProductModel.DataBean> {

    private SearchResultAdapter adapter;
    private ImageView type_iv;
    private LinearLayout ad_ll;
    private ImageView iv_home_msg_notify;

    public SearchReusltHolder(Context mContext, View mItemView, SearchResultAdapter mAdapter) {
        super(mContext, mItemView);
        this.adapter = mAdapter;

        type_iv = $(R.id.type_iv);
        ad_ll = $(R.id.ad_ll);

    }

    @Override
    public void setData(SearchProductModel.DataBean mData, int pos) {
        setText(R.id.type_des_tv, "线路");
        // Appending an empty string turns a null name into the text "null" instead of throwing.
        setText(R.id.name_tv, mData.getName() + "");
        // TextUtils.isEmpty is true for both null and "", so a missing review shows only the
        // suffix. A review of "4.8" shows 4.8 followed by the suffix.
        setText(R.id.price_des_tv, String.format("%s分", TextUtils.isEmpty(mData.getReview()) ? "" : mData.getReview()));
        // A count of zero or less leaves the value after the label empty; a count of 35 shows 35.
        setText(R.id.sales_tv, String.format("销售量：%s", mData.getSaleCount() > 0 ? mData.getSaleCount() : ""));
        // How the raw price is formatted is left entirely to DoubleUtils.deal100SaveTwo.
        setText(R.id.price_tv, DoubleUtils.deal100SaveTwo(mData.getPrice()));
        // The model's image value is appended to the shared ossPicPre prefix to form the load
        // address.
        GlideUtils.loadCustomeImg(type_iv, Constants.Api.ossPicPre + mData.getImage());
        setOnClickListener(R.id.ad_ll, mItemContentListener);

    }

    /**
     * Reads the adapter's listener at click time and does nothing when either the adapter or its
     * listener is null.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemContentListener() != null)
                adapter.getOnItemContentListener().onClick(view);
        }
    };

}
