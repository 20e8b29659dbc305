/*
 * A ScrollView that passes each scroll change, with new and old offsets, to a listener.
 */
package com.velnoza.travel.widget.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把每次滚动变化（新旧偏移）转给 ScrollViewListener 的 ScrollView。
 */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first so the view's own scroll handling is done before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
