/*
 * Supplies the pages of a looping RollPagerView of images, one page per address string in data.
 * setData replaces the list, using an empty one for null, and refreshes the pager, and
 * getRealCount reports the list size to the loop adapter. Each page is inflated fresh, its image
 * is loaded and tagged with its own address, and taps are passed to the listener set through
 * setOnAdItemListener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.TDevice;

import java.util.ArrayList;
import java.util.List;

public class HotelRoolingAdAdapter extends LoopPagerAdapter {
    /**
     * Reassigned on each getView call, so it refers only to the image of the most recently built
     * page.
     */
    private ImageView sdv_hotel_ad;
    private List<String> data;


    private View.OnClickListener onAdItemListener;


    public void setOnAdItemListener(View.OnClickListener onAdItemListener) {
        this.onAdItemListener = onAdItemListener;
    }

    public HotelRoolingAdAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public void setData(List<String> mData) {
        if (mData == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = mData;
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(
            ViewGroup container, int position) {

        View mConver = LayoutInflater.from(container.getContext()).inflate(R.layout
                .hotel_ad_item, null);


        sdv_hotel_ad = (ImageView) mConver.findViewById(R.id.sdv_hotel_ad);
        String mUri = data.get(position);

        // Both size arguments are a third of the screen width; for example, a screen 1080 px wide
        // gives 360 and 360.
        GlideUtils.loadCustomeImg(sdv_hotel_ad, TDevice.getScreenWidth(sdv_hotel_ad.getContext
                ()) / 3, TDevice.getScreenWidth(sdv_hotel_ad.getContext()) / 3, mUri);
        sdv_hotel_ad.setTag(mUri);

        sdv_hotel_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdItemListener != null) {
                    onAdItemListener.onClick(v);
                }
            }
        });
        return mConver;
    }

    @Override
    public int getRealCount() {
        return data.size();
    }
}
