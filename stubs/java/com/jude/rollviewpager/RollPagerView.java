/*
 * Stand-in for RollViewPager (not served here): a paging banner that moves to its next page on a
 * timer (setPlayDelay), with a dot hint view along its bottom that marks the current page.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private ColorPointHintView mHintView;
    private int mDelay = 3000;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes are passed only to RelativeLayout here, unlike RollViewPager, which reads
     * its play delay and hint settings from them.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position % realCount());
                }
            }
        });
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        restart();
    }

    /** Makes each roll to the next page take duration ms. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroll speed
        }
    }

    /** Shows the dots along the bottom; null removes them. */
    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(hintView, lp);
            hintView.initView(realCount());
            hintView.setCurrent(mViewPager.getCurrentItem() % realCount());
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        dataChanged(adapter);
    }

    /** Called when the pages change: starts again at the first page and rolls on from there. */
    public void dataChanged(PagerAdapter adapter) {
        if (mViewPager.getAdapter() != adapter) {
            return;
        }
        if (adapter instanceof LoopPagerAdapter) {
            mViewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        if (mHintView != null) {
            mHintView.initView(realCount());
        }
        restart();
    }

    private int realCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount()
                : adapter == null ? 0 : adapter.getCount();
        return Math.max(count, 1);
    }

    private void restart() {
        removeCallbacks(mRoll);
        if (isAttachedToWindow()) {
            postDelayed(mRoll, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }
}
