/*
 * A keypad built entirely in code. setKeyboardKeys fills rows of three equal-width TextViews from
 * the given array, and each click reports the key's index and its text in that array.
 */
package com.velnoza.travel.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：4 行 3 列，按键文字由 setKeyboardKeys 给出，点击回调按键位置和文字。
 */
public class Keyboard extends LinearLayout {

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    private static final int COLUMNS = 3;
    private OnClickKeyboardListener onClickKeyboardListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This grey shows through the 1-pixel margins between keys as divider lines.
        setBackgroundColor(0xFFDDDDDD);
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener onClickKeyboardListener) {
        this.onClickKeyboardListener = onClickKeyboardListener;
    }

    public void setKeyboardKeys(final String[] keys) {
        // Calling setKeyboardKeys again replaces the previous keys.
        removeAllViews();
        // 52 dp in pixels; at density 3 this is 156.
        int keyHeight = (int) (52 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts every three keys. With 10 keys, the fourth row holds one key that
            // stretches the full width.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = 1;
                addView(row, rowParams);
            }
            TextView key = new TextView(getContext());
            key.setText(keys[i]);
            key.setTextSize(22);
            key.setTextColor(Color.BLACK);
            key.setGravity(Gravity.CENTER);
            // 空白键用灰底区分
            key.setBackgroundColor(keys[i].isEmpty() ? 0xFFEEEEEE : Color.WHITE);
            final int position = i;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickKeyboardListener != null) {
                        // Reads the array at click time, so later changes to the caller's array
                        // change the reported value but not the label.
                        onClickKeyboardListener.onKeyClick(position, keys[position]);
                    }
                }
            });
            // Zero width with weight 1 splits each row evenly among its keys.
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i % COLUMNS != 0) {
                keyParams.leftMargin = 1;
            }
            row.addView(key, keyParams);
        }
    }
}
