/*
 * Stand-in for FlycoTabLayout (not served here): a scrollable row of title tabs bound to a
 * ViewPager. The current tab is drawn highlighted and underlined; tapping a tab, setCurrentTab or
 * paging the ViewPager changes it and tells the OnTabSelectListener. A tab can show a red number
 * badge (showMsg).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * These two colours are fixed in this stub, whereas the FlycoTabLayout library reads tab text
     * colours, sizes and the indicator style from its tl_ attributes in the layout XML; here the
     * AttributeSet is used for nothing but the base view.
     */
    private static final int SELECTED = 0xFF03B68F;
    private static final int NORMAL = 0xFF666666;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mViewPager;
    private String[] mTitles;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED);
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    /**
     * FlycoTabLayout throws IllegalStateException when the ViewPager or its adapter is null, when
     * titles is null or empty, or when the titles count differs from the page count; this stub
     * checks none of these, and a null titles array falls back to the adapter's page titles.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        mTitles = titles;
        vp.removeOnPageChangeListener(mPageListener);
        vp.addOnPageChangeListener(mPageListener);
        mCurrentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Gives the ViewPager an adapter over the fragments, titled by titles, and binds to it. */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        setViewPager(vp, titles);
    }

    /** Rebuilds the tabs from the titles (or the pager's page titles). */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = mTitles != null ? mTitles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTitles != null ? mTitles[i] : adapter.getPageTitle(i);
            FrameLayout tab = new FrameLayout(getContext());
            TextView text = new TextView(getContext());
            text.setText(title);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER);
            text.setPadding(dp(15), 0, dp(15), 0);
            tab.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setGravity(Gravity.CENTER);
            msg.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(dp(8));
            msg.setBackground(badge);
            msg.setVisibility(GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.LEFT));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, false);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        if (currentTab == mCurrentTab) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabs();
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) {
            mViewPager.setCurrentItem(currentTab, smoothScroll);
        }
        if (mListener != null) {
            mListener.onTabSelect(currentTab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Shows num in a red badge on the tab at position. */
    public void showMsg(int position, int num) {
        TextView msg = msgView(position);
        if (msg != null) {
            msg.setText(String.valueOf(num));
            msg.setVisibility(VISIBLE);
        }
    }

    /** Places the badge of the tab at position leftPadding dp from the tab's left and bottomPadding dp from its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = msgView(position);
        if (msg != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
            lp.leftMargin = dp(leftPadding);
            lp.topMargin = dp(bottomPadding);
            msg.setLayoutParams(lp);
        }
    }

    private TextView msgView(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) ((FrameLayout) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView text = (TextView) ((FrameLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            text.setTextColor(i == mCurrentTab ? SELECTED : NORMAL);
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) {
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) {
            int width = dp(20);
            int left = current.getLeft() + (current.getWidth() - width) / 2;
            canvas.drawRect(left, getHeight() - dp(2), left + width, getHeight(), mIndicatorPaint);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };
}
