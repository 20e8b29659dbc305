/*
 * Shows the GUIDE_IMGS pictures in a ViewPager, one full-bleed ImageView per page, and reveals the
 * enter button only on the last page. Tapping the button records that the guide has been seen and
 * opens MainActivity.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.SPCache;

/**
 * 首次打开的引导页：看完后记下 FIRST_OPEN=false，进入主界面
 */
public class GuideActivity extends BaseAct {

    private static final int[] GUIDE_IMGS = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowAppbar(true);
        final View btnEnter = $(R.id.btn_guide_enter);
        ViewPager vpGuide = $(R.id.vp_guide);
        // Pages are built on demand: instantiateItem adds a new ImageView to the container and
        // returns that same view as the page key. This is why isViewFromObject compares by
        // identity and destroyItem can cast the key back to a View to remove it.
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMGS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(aty);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(GUIDE_IMGS[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images the button shows only at position 2. onPageSelected does not
                // fire for the initial page, so until the first swipe the button's visibility is
                // whatever the layout declares.
                btnEnter.setVisibility(position == GUIDE_IMGS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_guide_enter) {
            // FIRST_OPEN is written as false before navigating, so the saved flag no longer
            // reports a first open once the user has entered.
            SPCache.putBoolean(Constants.FIRST_OPEN, false);
            startActivity(new Intent(aty, MainActivity.class));
            goBack();
        }
    }
}
