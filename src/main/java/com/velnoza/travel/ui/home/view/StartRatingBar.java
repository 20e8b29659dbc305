/*
 * Draws five stars in equal cells across the padded width and keeps the count in countSelected.
 * setCountSelected clamps any value to 0..5 and redraws. On a tap release, the x position maps to
 * a cell, passes through the same clamp, and the listener then receives the clamped count. Drawing
 * reuses one Path for every star.
 */
package com.velnoza.travel.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：点击第 n 颗星选中 n 颗并回调 onChange(n)。
 */
public class StartRatingBar extends View {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_SELECTED = 0xFFF39700;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int countSelected;
    private OnRatingChangeListener onRatingChangeListener;

    public StartRatingBar(Context context) {
        this(context, null);
    }

    public StartRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = Math.max(0, Math.min(STAR_COUNT, countSelected));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 24dp per star. At density 2.0 that is 48 pixels, giving 240 pixels
        // wide and 48 high plus padding; resolveSize may shrink this to the parent's limits.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // The outer radius is 90% of half the smaller of the cell width and the content height, so
        // stars keep a gap and fit in both directions.
        float r = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            star.reset();
            // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart. They
            // start straight up at minus 90 degrees, which traces a five-pointed star.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < countSelected ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // The cell index comes from truncation, plus one. With a 200-pixel content width each
            // cell is 40 pixels, so a release at x=95 with no padding gives 2 + 1 = 3 stars. A
            // release past the right edge is clamped to 5.
            int count = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
            setCountSelected(count);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onChange(countSelected);
            }
            performClick();
        }
        // Returning true for every event while enabled keeps the gesture's later events, including
        // ACTION_UP, coming to this view.
        return true;
    }
}
