/*
 * Renders local guide cards from RefferGuideModel.DataBean, showing name, level label, service
 * stats, description, avatar, background image and a sex icon. Only the row container is wired for
 * taps: it forwards to the listener set through setListener, with the guide stored as the
 * container's tag. The level code arrives as a string and level maps it to a Chinese label.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.RefferGuideModel;

/**
 * 当地向导
 */
public class RefferGuideAdapter extends BaseQuickAdapter<RefferGuideModel.DataBean, BaseViewHolder> {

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
     * Shared by all rows; it reads the listener from getListener at tap time, so a null listener
     * makes taps do nothing.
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

    public RefferGuideAdapter() {
        super(R.layout.item_reffer_guide_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefferGuideModel.DataBean item) {

        helper.setText(R.id.name_tv,item.getGuideName());
        helper.setText(R.id.level_tv,level(item.getGuideLevel()));
        // For example, serviceCount 12, serviceScore 4.8 and evaluateCount 5 give
        // 12次服务|4.8分（5条点评）.
        helper.setText(R.id.evaluate_tv,String.format("%s次服务|%s分（%s条点评）",item.getServiceCount(),item.getServiceScore(),item.getEvaluateCount()));
        helper.setText(R.id.des_tv,item.getServicetent());
        GlideUtils.loadCustomeImg(helper.getView(R.id.iv_accept_head),Constants.Api.ossPicPre+item.getGuideHeadPic());
        // The background image is loaded through GlideUtils.DrawableTransformCop with 8 and four
        // false flags, the same arguments the route and scenic lists use.
        GlideUtils.DrawableTransformCop(mContext,helper.getView(R.id.iv_guide),Constants.Api.ossPicPre+item.getGuideBackGroud(),8,false,false,false,false);
        // guideSex 1 selects the male icon; any other value, including 0, selects the women icon.
        helper.setImageResource(R.id.iv_sex,item.getGuideSex() == 1? R.mipmap.ic_place_male_bg : R.mipmap.ic_place_women_bg);

        helper.setTag(R.id.ad_ll, item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemListener);
    }

    /**
     * Maps guide level codes "1", "2" and "3" to 初级导游, 中级导游 and 高级导游; any unknown code, such as
     * "4" or "", falls back to 初级导游. A null str throws NullPointerException, because a switch on a
     * String calls hashCode on it.
     */
    private String level(String str){
        String s;
        switch (str){
            //导游等级 1:初级导游,2:中级导游,3:高级导游
            case "1":
                s = "初级导游";
                break;
            case "2":
                s = "中级导游";
                break;
            case "3":
                s = "高级导游";
                break;
            default:
                s = "初级导游";
                break;
        }
        return s;
    }

}
