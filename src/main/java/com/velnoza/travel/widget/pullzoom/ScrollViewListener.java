/*
 * Callback given an ObservableScrollView with its new and previous x and y scroll positions.
 */
package com.velnoza.travel.widget.pullzoom;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
