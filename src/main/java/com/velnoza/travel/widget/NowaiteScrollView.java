/*
 * Scroll view that calls a ScrollButtom listener whenever a downward scroll reaches the end of its
 * first child.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its ScrollButtom listener when it is scrolled to the bottom (to load the next page).
 */
public class NowaiteScrollView extends ScrollView {

    public interface ScrollButtom {
        void scrollbutom();
    }

    private ScrollButtom scrollButtom;

    public NowaiteScrollView(Context context) {
        super(context);
    }

    public NowaiteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollButtom(ScrollButtom scrollButtom) {
        this.scrollButtom = scrollButtom;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Only downward moves (t > oldt) count. Example: with a child 1000 tall, a view 400 tall
        // and no padding, scrolling from 590 to 600 fires because 600 + 400 >= 1000. The listener
        // may be called more than once.
        if (scrollButtom != null && child != null && t > oldt
                && t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            scrollButtom.scrollbutom();
        }
    }
}
