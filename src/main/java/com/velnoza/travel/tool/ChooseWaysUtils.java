/*
 * PopupWindow that inflates a list container and a cancel view, then appends one styled TextView
 * per option; tapping an option dismisses the popup before reporting its position to the listener.
 */
package com.velnoza.travel.tool;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnoza.travel.R;

/**
 * 底部弹出的选项框：首项(如"全部明细")排在最上面，回调位置为items.length；其余选项按顺序回调0..n-1；"取消"只关闭
 */
public class ChooseWaysUtils extends PopupWindow {

    public interface DialogOnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    private final Activity activity;
    private final DialogOnItemClickListener listener;
    private final LinearLayout items;

    /**
     * Builds only the frame; subclasses then call addItem with their own positions.
     */
    protected ChooseWaysUtils(Activity activity, DialogOnItemClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.tools_choose_ways, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.listener = listener;
        items = (LinearLayout) getContentView().findViewById(R.id.tools_ways_items);
        getContentView().findViewById(R.id.tools_ways_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A non-null background is what lets outside touches dismiss the popup on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public ChooseWaysUtils(Activity activity, DialogOnItemClickListener listener, String first, String... options) {
        this(activity, listener);
        // With options "A" and "B", the first item reports position 2, A reports 0 and B reports
        // 1.
        addItem(first, options.length);
        for (int i = 0; i < options.length; i++) {
            addItem(options[i], i);
        }
    }

    protected void addItem(String text, final int position) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.WHITE);
        // 50 dp converted to pixels for the current density, e.g. 150 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Every row after the first gets a 1 px top margin, so rows are separated.
        lp.topMargin = items.getChildCount() == 0 ? 0 : 1;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so a listener that opens another screen or popup
                // is not covered by this one.
                dismiss();
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
        items.addView(tv, lp);
    }
}
