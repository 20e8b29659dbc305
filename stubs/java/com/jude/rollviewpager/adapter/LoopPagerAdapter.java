/*
 * Stand-in for RollViewPager (not served here): a pager adapter that repeats its getRealCount()
 * pages many times over, so the banner can keep rolling forward; getView gets the real index.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int ROUNDS = 1000;
    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /** A page index in the middle of the loop that shows the first real page. */
    public int getStartPosition() {
        return getRealCount() > 1 ? getRealCount() * (ROUNDS / 2) : 0;
    }

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * ROUNDS : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mViewPager.dataChanged(this);
    }
}
