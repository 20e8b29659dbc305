/*
 * A six-cell password box drawn directly on the canvas. PwdInputMethodView calls the
 * package-private add and delete methods, each change redraws the dots, and the sixth digit
 * triggers the callback. The digits stay until clearResult is called.
 */
package com.velnoza.travel.widget.payui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 6 位支付密码显示框，输入来自 PwdInputMethodView；满 6 位时回调明文密码。
 */
public class PayPwdView extends View {
    private static final int LENGTH = 6;
    private final StringBuilder pwd = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
    }

    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        // The link is stored only on the keyboard side, which then drives this view.
        inputMethodView.setPayPwdView(this);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void clearResult() {
        pwd.setLength(0);
        invalidate();
    }

    void add(String digit) {
        // A full box ignores further digits until clearResult.
        if (pwd.length() >= LENGTH) return;
        pwd.append(digit);
        invalidate();
        if (pwd.length() == LENGTH && inputCallBack != null) {
            inputCallBack.onInputFinish(pwd.toString());
        }
    }

    void delete() {
        if (pwd.length() > 0) {
            pwd.deleteCharAt(pwd.length() - 1);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is a sixth of the width so every cell is square: a width of 600 gives a
        // height of 100 and 100-pixel cells.
        setMeasuredDimension(width, width / LENGTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) LENGTH;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        // Inset by one pixel because the 2-pixel stroke is centred on the edge and would otherwise
        // be half clipped.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        // Five dividers at cell, 2·cell … 5·cell separate the six cells.
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        for (int i = 0; i < pwd.length(); i++) {
            // One filled dot of radius cell/8 at the centre of each entered cell.
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, cell / 8, paint);
        }
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
