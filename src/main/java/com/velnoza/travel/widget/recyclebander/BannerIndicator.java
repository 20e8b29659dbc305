/*
 * Draws number equal dots in a centred row, filling the dot at index position with the highlight
 * colour and the rest with the other colour. setNumber moves the highlight back to the first dot,
 * and both setters redraw.
 */
package com.velnoza.travel.widget.recyclebander;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播的圆点指示器：共 number 个点，当前 position 的点高亮。
 */
public class BannerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int position;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        this.number = number;
        position = 0;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0) return;
        float radius = getHeight() / 2f;
        float gap = radius * 3;
        // Dot centres are 3 radii apart, so there is one radius of space between dots. With width
        // 200, height 20 and 3 dots: radius 10, gap 30, start (200 - 60) / 2 = 70, and centres at
        // 70, 100 and 130.
        float start = (getWidth() - gap * (number - 1)) / 2f;
        for (int i = 0; i < number; i++) {
            paint.setColor(i == position ? Color.parseColor("#03B68F") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(start + gap * i, radius, radius, paint);
        }
    }
}
