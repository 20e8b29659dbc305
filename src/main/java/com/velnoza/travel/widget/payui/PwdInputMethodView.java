/*
 * A numeric keypad built in code: a hide bar above four rows of three keys. One shared listener
 * reads the pressed key's text and forwards it to the connected PayPwdView: the delete key removes
 * a digit, the blank key is ignored, and every other key adds its text.
 */
package com.velnoza.travel.widget.payui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：上方“收起键盘”条，下方 4×3 按键（1–9、空、0、删除），按键转给连接的 PayPwdView。
 */
public class PwdInputMethodView extends LinearLayout {
    /**
     * In row-major order, index 9 is the blank key and index 11 is delete. Keys are recognised by
     * their text, so the delete label must differ from every digit.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private final TextView hideBar;
    private PayPwdView payPwdView;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        float dp = getResources().getDisplayMetrics().density;
        hideBar = key("收起键盘");
        hideBar.setTextSize(13);
        hideBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole keyboard; nothing in this class shows it again.
                setVisibility(GONE);
            }
        });
        addView(hideBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (36 * dp)));
        OnClickListener onKey = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a PayPwdView is connected, key presses do nothing.
                if (payPwdView == null) return;
                String key = ((TextView) v).getText().toString();
                if (KEYS[11].equals(key)) {
                    payPwdView.delete();
                } else if (!key.isEmpty()) {
                    payPwdView.add(key);
                }
            }
        };
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                // Row-major index: r=3, c=2 gives 11, the delete key.
                TextView key = key(KEYS[r * 3 + c]);
                key.setOnClickListener(onKey);
                LayoutParams lp = new LayoutParams(0, (int) (52 * dp), 1);
                // A 1-pixel top margin and a right margin on all but the last column let the grey
                // background show as grid lines.
                lp.setMargins(0, 1, c < 2 ? 1 : 0, 0);
                row.addView(key, lp);
            }
            addView(row);
        }
    }

    private TextView key(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(20);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    /**
     * 隐藏“收起键盘”条，键盘固定显示。
     */
    public void setLayoutHideGone() {
        hideBar.setVisibility(GONE);
    }

    /**
     * Package-private; called by PayPwdView.setInputMethodView to connect the two views.
     */
    void setPayPwdView(PayPwdView payPwdView) {
        this.payPwdView = payPwdView;
    }
}
