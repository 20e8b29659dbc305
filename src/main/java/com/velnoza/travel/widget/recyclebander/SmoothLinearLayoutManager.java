/*
 * Gives carousel RecyclerViews a LinearLayoutManager whose smoothScrollToPosition runs a
 * LinearSmoothScroller aimed at the requested adapter position, with a slower per-pixel speed.
 */
package com.velnoza.travel.widget.recyclebander;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动更慢一些的 LinearLayoutManager，用于卡片轮播。
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // The result is milliseconds per pixel. At 320 dpi it is 0.3125 ms, so a 1000-pixel
            // scroll takes about 312 ms.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 默认是 25f / densityDpi，这里慢 4 倍
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
