/*
 * Binds one home product card. It shows the product name, start city, price as formatted by
 * DoubleUtils.dealAmount, theme remark, up to two labels and a photo loaded by Glide. The card
 * container carries the data bean as its tag and forwards clicks to the content listener of
 * IndexReeferAdapter. That way the click receiver can read the product from the clicked view.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.adapter.IndexReeferAdapter;
import com.velnoza.travel.ui.home.model.HomeProductModel;

public class IndexRefferHolder extends BaseViewHolder<HomeProductModel.DataBean> {
    private LinearLayout ad_ll;
    private ImageView iv_reffer,iv_choose;
    private IndexReeferAdapter adapter;

    public IndexRefferHolder(Context mContext, View mItemView, IndexReeferAdapter mAdapter) {
        super(mContext, mItemView);
        this.adapter=mAdapter;
        iv_reffer = $(R.id.iv_reffer);
        ad_ll = (LinearLayout) $(R.id.ad_ll);
    }

    @Override
    public void setData(HomeProductModel.DataBean mData, int pos) {
        if(mData!=null){
            // Concatenating with "" turns a null value into the text "null" instead of passing
            // null to setText.
            setText(R.id.reffer_name_tv,""+mData.getSellerProductName());
            setText(R.id.reffer_des_tv,""+mData.getStartCity());
            setText(R.id.reffer_num_tv, DoubleUtils.dealAmount(String.valueOf(mData.getSellPrice())));
            setText(R.id.reffer_sub_title_tv,""+mData.getProductThemeRemark());
            // Only the first two labels are shown; with fewer, the unused flag views are cleared.
            if(mData.getProductLable().size()>0){
                setText(R.id.flag_tv1,""+mData.getProductLable().get(0));
            }else{
                setText(R.id.flag_tv1,"");
            }
            if(mData.getProductLable().size()>1){
                setText(R.id.flag_tv2,""+mData.getProductLable().get(1));
            }else{
                setText(R.id.flag_tv2,"");
            }
            // The image URL is the fixed OSS prefix followed by the product's photo path.
            GlideUtils.loadCustomeImg(iv_reffer, Constants.Api.ossPicPre+mData.getProductPhoto());
        }
        // The tag and listener are set outside the null check, so for a null item the card is
        // still clickable and its tag is null.
        ad_ll.setTag(mData);
        ad_ll.setOnClickListener(mItemContentListener);
    }
    /**
     * Looks up the adapter's listener on each click and does nothing when none is set.
     */
    private View.OnClickListener mItemContentListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(adapter!=null&&adapter.getOnItemContentListener()!=null){
                adapter.getOnItemContentListener().onClick(v);
            }
        }
    };
}
