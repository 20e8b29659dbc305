/*
 * A row of six bordered TextViews backed by a StringBuilder. add appends a character and shows a
 * dot in the matching cell, and remove deletes the last one. When the sixth character arrives the
 * listener receives the full string. Further input is ignored until clearpws empties the field.
 */
package com.velnoza.travel.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位支付密码显示框：add/remove 逐位输入删除，满六位时回调明文密码（调用方处理后需 clearpws）。
 */
public class PayEditText extends LinearLayout {

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    private static final int LENGTH = 6;
    /**
     * Holds the actual characters; the cells only ever show dots.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 44 dp square cells, converted to pixels.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, 0xFF999999);
            cell.setBackground(border);
            addView(cell, new LayoutParams(size, size));
            cells[i] = cell;
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public void add(String value) {
        if (password.length() >= LENGTH) {
            return;
        }
        // Each call should add exactly one character, because the cell to mark is found from the
        // new length.
        password.append(value);
        cells[password.length() - 1].setText("●");
        // Fires only on the call that reaches six characters, since later adds return early.
        if (password.length() == LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    public void remove() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            // After deletion the length equals the index of the cell that was just emptied.
            cells[password.length()].setText("");
        }
    }

    public void clearpws() {
        password.setLength(0);
        for (TextView cell : cells) {
            cell.setText("");
        }
    }
}
