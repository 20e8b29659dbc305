/*
 * Builds the special-offer route cards from RefferRouteModel.DataBean, showing price, guide name
 * with a sex icon at its right, rating, theme and cover image. Taps on the row container go to the
 * listener from setListener, with the route item stored as the container's tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.common.utils.MoneyUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.RefferRouteModel;

import java.math.BigDecimal;

/**
 * 特惠推荐
 */
public class RefferRouteAdapter extends BaseQuickAdapter<RefferRouteModel.DataBean, BaseViewHolder> {

    private OnClickListener askListener;

    private OnClickListener itemListener;

    public OnClickListener getAskListener() {
        return askListener;
    }

    private OnClickListener mItemAskListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getAskListener() != null) {
                getAskListener().onClick(v);
            }
        }
    };

    /**
     * Shared by all rows; it looks up the listener at tap time and ignores taps while it is null.
     */
    private OnClickListener mItemListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getListener() != null) {
                getListener().onClick(v);
            }
        }
    };

    public void setAskListener(OnClickListener askListener) {
        this.askListener = askListener;
    }

    public OnClickListener getListener() {
        return itemListener;
    }

    public void setListener(OnClickListener phoneListener) {
        this.itemListener = phoneListener;
    }

    public RefferRouteAdapter() {
        super(R.layout.item_reffer_route_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefferRouteModel.DataBean item) {

        // The price is wrapped in a BigDecimal and passed to MoneyUtils.scale with 2, and the
        // result's toString is what the row shows.
        helper.setText(R.id.price_tv,MoneyUtils.scale(new BigDecimal(item.getPrice()),2).toString());
        helper.setText(R.id.short_des_tv,item.getGuideName());
        TextView tv = helper.getView(R.id.short_des_tv);
        // The four arguments are the left, top, right and bottom drawable ids, and 0 means none,
        // so only a right icon is set. Setting all four on every bind also clears any icon left on
        // the recycled view; guideSex 1 picks the male icon, and anything else picks the women
        // icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(0,0,item.getGuideSex()==1?R.mipmap.ic_place_male_bg:R.mipmap.ic_place_women_bg,0);
        // For example, score 4.5 and count 20 give 评分:4.5分（20条点评）.
        helper.setText(R.id.grade_tv,String.format("评分:%s分（%s条点评）",item.getScore(),item.getCount()));
        helper.setText(R.id.des_tv,item.getTheme());
        GlideUtils.DrawableTransformCop(mContext,helper.getView(R.id.iv_guide),Constants.Api.ossPicPre+item.getImg(),8,false,false,false,false);

        helper.setTag(R.id.ad_ll, item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemListener);
    }

}
