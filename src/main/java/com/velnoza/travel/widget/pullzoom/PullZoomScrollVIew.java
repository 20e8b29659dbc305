/*
 * A ScrollView with a header that zooms on pull-down. The header is the first child of the content
 * container and is registered by setHeaderLayoutParams. While at the top, dragging down grows the
 * header by half the drag, and releasing animates it back over 200 ms. Until a header is
 * registered, the view behaves as a plain ScrollView.
 */
package com.velnoza.travel.widget.pullzoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部下拉放大的 ScrollView。头部是内容容器的第一个子 View：在顶部继续下拉时头部随之变高（图片 centerCrop 即呈放大），
 * 松手后回弹到 setHeaderLayoutParams 给定的高度。
 */
public class PullZoomScrollVIew extends ScrollView {
    private View header;
    private int headerHeight;
    private float startY;
    private boolean zooming;

    public PullZoomScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The content must already be attached. params.height should be a pixel value, since it is the
     * base height that pull distances are added to.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) return;
        header = ((ViewGroup) getChildAt(0)).getChildAt(0);
        if (header == null) return;
        header.setLayoutParams(params);
        headerHeight = params.height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (header == null) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() > 0) {
                    // 还没到顶，从到顶的那一刻起算下拉距离
                    startY = ev.getY();
                    break;
                }
                // Half the finger movement: dragging 300 pixels down makes the header 150 pixels
                // taller.
                int pull = (int) ((ev.getY() - startY) / 2);
                if (pull > 0) {
                    zooming = true;
                    setHeaderHeight(headerHeight + pull);
                    // Consuming the move keeps the ScrollView from also scrolling while the header
                    // grows.
                    return true;
                }
                // Once the finger moves back above its start point, the header snaps back to its
                // base height and scrolling resumes.
                if (zooming) {
                    zooming = false;
                    setHeaderHeight(headerHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    // Animates from the current, enlarged height back to the base height.
                    ValueAnimator animator = ValueAnimator.ofInt(header.getLayoutParams().height, headerHeight).setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setHeaderHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                    // 下拉放大的手势不再当作点击交给子 View
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // Because the action is changed before this call, children receive a cancel instead of an
        // up, so the drag is not also treated as a click.
        return super.dispatchTouchEvent(ev);
    }
}
