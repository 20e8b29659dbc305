/*
 * Header row of the find list: an auto-playing ad banner above four shortcut entries. The
 * constructor sets the banner timing and makes this holder the click listener for all four
 * shortcuts, and onClick routes each one by view id. bindData takes the ad list from the header
 * item and hands it to a looping pager adapter whose pages open a target through judgeJump. Every
 * screen is started from the adapter's activity, mAdapter.mAct.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.adapter.FindAdapter;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.TourGuideActivity;
import com.velnoza.travel.ui.home.model.FindInfo;
import com.velnoza.travel.ui.my.chain.CouponActivity;
import com.velnoza.travel.ui.my.model.Admodel;

import java.util.List;

public class FindHeadHolder extends BaseFindHolder implements View.OnClickListener {
    private final RollPagerView pageAd;

    public FindHeadHolder(View itemView, FindAdapter adapter) {
        super(itemView, adapter);
        pageAd = (RollPagerView) itemView.findViewById(R.id.rpv_found_ad);

        // The banner advances every 5000 ms and each page change animates for 1000 ms.
        pageAd.setPlayDelay(5000);
        pageAd.setAnimationDurtion(1000);
        pageAd.setGravity(Gravity.CENTER);

        // All four shortcuts share this holder as their listener; onClick tells them apart by view
        // id.
        itemView.findViewById(R.id.guide_tv).setOnClickListener(this);
        itemView.findViewById(R.id.notes_tv).setOnClickListener(this);
        itemView.findViewById(R.id.discount_tv).setOnClickListener(this);
        itemView.findViewById(R.id.activity_tv).setOnClickListener(this);
    }

    @Override public void bindData(int position) {
        FindInfo data = mAdapter.getItemData(position);
        List<Admodel.DataBean.AdVoListBean> listAd = data.getListAd();

        // A null or empty ad list skips the whole block, so the banner keeps whatever adapter and
        // hint view it had before.
        if (listAd != null && listAd.size() != 0) {
            BannerAdapter bannerAdapter = new BannerAdapter(pageAd, listAd);
            // Dot indicators are shown only when there is more than one ad; a single ad gets no
            // hint view.
            if (listAd.size() > 1) {
                pageAd.setHintView(new ColorPointHintView(mAdapter.mAct, mAdapter.mAct.getResources().getColor(R.color.colorPrimary), Color.WHITE));
            } else {
                pageAd.setHintView(null);
            }
            pageAd.setAdapter(bannerAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_tv:
                mAdapter.mAct.startActivity(new Intent(mAdapter.mAct, TourGuideActivity.class));
                break;

            case R.id.notes_tv:
                // The notes entry only shows a short toast and starts no screen.
                Toast.makeText(mAdapter.mAct, "敬请期待", Toast.LENGTH_SHORT).show();
                break;

            case R.id.discount_tv:
                // The discount entry opens the coupon screen in its receive-center mode.
                CouponActivity.instance(mAdapter.mAct, CouponActivity.ReceiveCouponCenter);
                break;

            case R.id.activity_tv:
                // The activity entry shows the same toast as the notes entry.
                Toast.makeText(mAdapter.mAct, "敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Pager adapter over the ad list; getRealCount reports the list size so the looping pager
     * knows how many distinct pages there are.
     */
    private class BannerAdapter extends LoopPagerAdapter {
        private List<Admodel.DataBean.AdVoListBean> listAd;

        private BannerAdapter(RollPagerView viewPager, List<Admodel.DataBean.AdVoListBean> listAd) {
            super(viewPager);
            this.listAd = listAd;
        }

        @Override public View getView(ViewGroup container, int position) {
            final Admodel.DataBean.AdVoListBean bean = listAd.get(position);

            // Each page is inflated fresh with no parent, and its image address is the shared
            // picture prefix plus the ad image path.
            View adView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_find_head, null);
            final ImageView ivBanner = (ImageView) adView.findViewById(R.id.iv_banner_find_head_item);
            GlideUtils.loadCustomeImg(ivBanner, Constants.Api.ossPicPre + bean.getAdImg());

            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The skip position is turned into a string, so it serves as the id for
                    // judgeJump whatever its type.
                    judgeJump(bean.getSkipType(), String.valueOf(bean.getSkipPosition()), bean.getAdName());
                }
            });
            return adView;
        }

        @Override public int getRealCount() {
            return listAd.size();
        }
    }

    /**
     * Chooses the screen for a tapped ad by skip type. Types "2" and "6" open the id as the page
     * address unchanged. Types "3" and "8" build an address by appending the id as a query value,
     * and only these two pass true as the last argument. Types "1", "4", "5", "7" and any other
     * value start nothing. For example, type "8" with id 7 opens the spot-detail address ending in
     * "scenicSpotId=7".
     */
    private void judgeJump(String skipType, String id, String name) {
        switch (skipType) {
            case "1":
                break;

            case "2":
                Html5Activity.newIntent(mAdapter.mAct, name, id, false);
                break;

            case "3":
                Html5Activity.newIntent(mAdapter.mAct, name, "http://app.travel.example/fdly/#/lineDetails?productCode="+ id, true);
                break;

            case "4":
                break;
            case "5":
                break;

            case "6":
                Html5Activity.newIntent(mAdapter.mAct, name, id, false);
                break;

            case "7":
                break;

            case "8":
                Html5Activity.newIntent(mAdapter.mAct, name, "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId=" + id, true);
                break;

            default:
                break;
        }
    }
}
