/*
 * Binds coupon records to rows that show amount, spending condition, name and validity, and greys
 * out rows whose coupon is used, expired or fully claimed. Recycled rows move between usable and
 * unusable coupons, so the greying path first saves each text view's original colours in its view
 * tag and the usable path restores them from that tag. The use button opens GuidetravelActivity
 * with a travel id read from SPCache.
 */
package com.velnoza.travel.ui.my.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.GuidetravelActivity;
import com.velnoza.travel.ui.my.model.CouponModel;

public class CouponAdapter extends BaseQuickAdapter<CouponModel.DataBean, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_coupon2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel.DataBean item) {
        helper.setText(R.id.tv_money_value, DoubleUtils.deal100SaveTwo(item.getAmount()));
        // A limitType of "0" shows 无门槛; any other value shows the limit amount inside 满…可用. A null
        // limitType throws NullPointerException here.
        if (item.getLimitType().equals("0")) {
            helper.setText(R.id.tv_money_condition, "无门槛");
        } else {
            helper.setText(R.id.tv_money_condition, "满" + DoubleUtils.deal100SaveTwo(item.getLimitAmount()) + "可用");
        }
        helper.setText(R.id.tv_cosume_name, item.getCouponName());
        // An effectiveType of "0" shows a day count after claiming, and "1" shows an end date. An
        // empty field prints as blank inside the sentence. Any other type leaves the previous
        // row's text in place.
        if (item.getEffectiveType().equals("0")) {
            helper.setText(R.id.tv_cosume_time, String.format("自领取后%s天内有效", TextUtils.isEmpty(item.getEffectiveDay()) ? "" : item.getEffectiveDay()));
        } else if (item.getEffectiveType().equals("1")) {
            helper.setText(R.id.tv_cosume_time, String.format("%s到期", TextUtils.isEmpty(item.getTemplateEndTime()) ? "" : item.getTemplateEndTime()));
        }

        // A coupon counts as disabled when used, expired, or when isReceiveOver is "1". Only that
        // last field is null-checked, so isUse and isOver must not be null.
        if (item.getIsUse().equals("1") || item.getIsOver().equals("1") || (null != item.getIsReceiveOver() && item.getIsReceiveOver().equals("1"))) {
            helper.setGone(R.id.tv_use, false);
            helper.setGone(R.id.img_type, true);

            helper.getView(R.id.lv_showll).setBackgroundResource(R.drawable.coupon_disable_drawable);
            // The badge shows the first matching reason, checked in order: used, then expired,
            // then fully claimed.
            if (item.getIsUse().equals("1")) {
                helper.setImageResource(R.id.img_type, R.mipmap.ic_coupons_employ_bg);
            } else if (item.getIsOver().equals("1")) {
                helper.setImageResource(R.id.img_type, R.mipmap.ic_coupons_overdue_bg);
            } else if (item.getIsReceiveOver().equals("1")) {
                helper.setImageResource(R.id.img_type, R.mipmap.ic_coupons_grab_bg);
            }

            // Colours are saved before being overwritten with grey. saveTextColors keeps only the
            // first capture, so a row that is already grey never stores grey as its original.
            saveTextColors(helper, R.id.tv_money_title, R.id.tv_money_value, R.id.tv_money_condition, R.id.tv_cosume_name, R.id.tv_cosume_time);
            helper.setTextColor(R.id.tv_money_title, Color.parseColor("#ff999999"));
            helper.setTextColor(R.id.tv_money_value, Color.parseColor("#ff999999"));
            helper.setTextColor(R.id.tv_money_condition, Color.parseColor("#ff999999"));
            helper.setTextColor(R.id.tv_cosume_name, Color.parseColor("#ff999999"));
            helper.setTextColor(R.id.tv_cosume_time, Color.parseColor("#ff999999"));
        } else {
            helper.setGone(R.id.tv_use, true);
            helper.setGone(R.id.img_type, false);
            helper.setText(R.id.tv_use, "去使用");
            helper.getView(R.id.lv_showll).setBackgroundResource(R.drawable.coupon_drawable);
            // Restores the colours saved when this row was last greyed. A row that was never
            // greyed has no tag and keeps its current colours.
            restoreTextColors(helper, R.id.tv_money_title, R.id.tv_money_value, R.id.tv_money_condition, R.id.tv_cosume_name, R.id.tv_cosume_time);
        }


        helper.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The travel id falls back to "1" when none is cached; a cached non-numeric value
                // throws NumberFormatException.
                GuidetravelActivity.instance(mContext,Integer.parseInt(SPCache.getString("travelId","1")));
            }
        });

    }


    /**
     * Each TextView's tag is the storage slot, so a view that already carries another tag never
     * has its colours saved.
     */
    private void saveTextColors(BaseViewHolder helper, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = helper.getView(viewId);
            if (view.getTag() == null) {
                view.setTag(view.getTextColors());
            }
        }
    }

    private void restoreTextColors(BaseViewHolder helper, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = helper.getView(viewId);
            if (view.getTag() instanceof ColorStateList) {
                view.setTextColor((ColorStateList) view.getTag());
            }
        }
    }


    public void setdata(BaseViewHolder helper,int resid) {
        Log.d(TAG, "setdata: 66");
        helper.setVisible(R.id.img_type, true);
        helper.setVisible(R.id.tv_use, false);
        helper.setImageResource(R.id.img_type, resid);
        helper.getView(R.id.lv_showll).setBackgroundResource(R.drawable.coupon_disable_drawable);

        helper.getView(R.id.lv_showll).setEnabled(false);
        helper.setTextColor(R.id.tv_money_title, Color.parseColor("#ff999999"));
        helper.setTextColor(R.id.tv_money_value, Color.parseColor("#ff999999"));
        helper.setTextColor(R.id.tv_money_condition, Color.parseColor("#ff999999"));
        helper.setTextColor(R.id.tv_cosume_name, Color.parseColor("#ff999999"));
        helper.setTextColor(R.id.tv_cosume_time, Color.parseColor("#ff999999"));
    }
}
