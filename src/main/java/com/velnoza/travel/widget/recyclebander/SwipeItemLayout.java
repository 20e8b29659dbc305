/*
 * Lays out a list row as full-width content with its menu views lined up past the content's right
 * edge, and shows the menu by scrolling the row horizontally. The nested touch listener, added to
 * the RecyclerView, notes the row a gesture starts on. It drags that row's scroll between zero and
 * the total menu width, and on release animates the row fully open or closed. It keeps at most one
 * open row: a down outside that row's menu closes it and swallows the gesture, while a tap on the
 * menu goes through and the row closes afterwards.
 */
package com.velnoza.travel.widget.recyclebander;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑露出菜单的列表项：第一个子 View 是内容，其余子 View（如删除按钮）依次排在内容右侧。
 * 滑动由加在 RecyclerView 上的 OnSwipeItemTouchListener 处理。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        // The content is forced to exactly the row's width, so every menu starts just past the
        // visible edge. The row's height is whatever the content measures.
        measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each menu keeps its own layout width, capped at the row width, and is stretched to
            // the content's height.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed left to right from x = 0 with no gaps. With a 1080-wide content
            // and a 240-wide menu, the menu sits at 1080 to 1320 and comes into view as scrollX
            // grows to 240.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int menuWidth() {
        int w = 0;
        // This uses laid-out widths, so it reads 0 before the first layout or when the row has
        // only content, which keeps the row pinned closed.
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getWidth();
        return w;
    }

    private ValueAnimator animator;

    private void smoothScrollTo(int x) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    /**
     * 加到 RecyclerView 上：横向拖动列表项时打开/关闭菜单，同一时间只开一个；
     * 有打开的项时，点别处先把它关上。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * touched is the row the current gesture began on, and opened is the row whose menu stays
         * open. Either is null when no row applies.
         */
        private SwipeItemLayout touched, opened;
        private float downX, downY;
        private int downScrollX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (opened != null) {
                        // Compares the touch's x within the row with where the visible content
                        // ends. With width 1080 and scrollX 240, the menu covers 840 to 1080, so a
                        // down at 900 counts as on the menu.
                        boolean onMenu = opened == touched && downX - child.getLeft() >= child.getWidth() - child.getScrollX();
                        if (!onMenu) {
                            // 点在菜单以外：关上已打开的项，吃掉这次手势
                            opened.smoothScrollTo(0);
                            opened = null;
                            touched = null;
                            // Returning true intercepts the gesture. Because touched was cleared,
                            // onTouchEvent then ignores the rest of it.
                            return true;
                        }
                    }
                    if (touched != null) downScrollX = touched.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched == null) return false;
                    float dx = e.getX() - downX;
                    // A drag starts only after the horizontal travel passes the touch slop and
                    // exceeds the vertical travel, so vertical list scrolling still reaches the
                    // RecyclerView.
                    if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        if (touched.animator != null && touched.animator.isRunning()) {
                            touched.animator.cancel();
                            // If the row was still animating, adding dx to its current scroll
                            // makes the first drag step land where the row already is, so it does
                            // not jump.
                            downScrollX = touched.getScrollX() + (int) dx;
                        }
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                    // opened can equal touched here only if the down landed on its menu, because
                    // any other down cleared opened.
                    if (opened != null && opened == touched) {
                        // 点了菜单：点击照常处理，随后收起
                        final SwipeItemLayout item = opened;
                        opened = null;
                        item.post(new Runnable() {
                            @Override
                            public void run() {
                                item.smoothScrollTo(0);
                            }
                        });
                    }
                    return false;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null || !dragging) return;
            int menuWidth = touched.menuWidth();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A drag to the left gives a negative dx and a larger scroll: starting from 0,
                    // a 100-pixel move left scrolls to 100, kept within 0 to menuWidth.
                    int x = downScrollX - (int) (e.getX() - downX);
                    touched.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row snaps open once more than half the menu shows. With menuWidth 240, a
                    // release at 130 opens to 240 and a release at 120 closes to 0.
                    boolean open = touched.getScrollX() > menuWidth / 2;
                    touched.smoothScrollTo(open ? menuWidth : 0);
                    opened = open ? touched : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
