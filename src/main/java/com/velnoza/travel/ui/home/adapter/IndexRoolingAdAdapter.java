/*
 * Supplies the pages of a looping RollPagerView banner from the ad list passed to setData.
 * getRealCount reports the number of actual ads. getView inflates a new index_ad_item page for the
 * requested position, loads its image with Glide from Constants.Api.ossPicPre plus the ad's image
 * path, and tags the ImageView with the ad entry. A tap is forwarded to the listener set by
 * setOnAdItemListener, which can read the ad from v.getTag().
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.ui.home.model.HomeDataModel;

import java.util.ArrayList;
import java.util.List;

public class IndexRoolingAdAdapter extends LoopPagerAdapter {

    private List<HomeDataModel.DataBean.BannerBean.AdVoListBean> data;
    /**
     * Reassigned in each getView call, so it refers only to the image of the most recently created
     * page.
     */
    private ImageView sdv_insurance_ad;
    private View.OnClickListener onAdItemListener;

    public void setOnAdItemListener(View.OnClickListener onAdItemListener) {
        this.onAdItemListener = onAdItemListener;
    }

    public IndexRoolingAdAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public void setData(List<HomeDataModel.DataBean.BannerBean.AdVoListBean> data) {
        // A null list becomes an empty one, so getRealCount returns 0. notifyDataSetChanged then
        // makes the pager rebuild its pages from the new list.
        if (data != null) {
            this.data = data;
        } else this.data = new ArrayList<>();
        notifyDataSetChanged();

    }

    @Override
    public View getView(ViewGroup container, int position) {
        View ad_view = LayoutInflater.from(container.getContext()).inflate(R.layout.index_ad_item, null);
        sdv_insurance_ad = (ImageView) ad_view.findViewById(R.id.sdv_insurance_ad);
        HomeDataModel.DataBean.BannerBean.AdVoListBean entity = data.get(position);
        Glide.with(sdv_insurance_ad.getContext()).load(Constants.Api.ossPicPre + entity.getAdImg()).crossFade().into(sdv_insurance_ad);
        sdv_insurance_ad.setTag(entity);
        sdv_insurance_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after the pages already
                // exist.
                if (onAdItemListener != null) {
                    onAdItemListener.onClick(v);
                }
            }
        });
        return ad_view;
    }


    @Override
    public int getRealCount() {
        return this.data.size();
    }

}
