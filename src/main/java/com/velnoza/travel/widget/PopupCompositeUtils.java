/*
 * Popup listing four fixed sort options from the SORTS array, with the chosen one highlighted.
 * Tapping an option records its index, recolours the list, closes the popup and then reports the
 * label and index to the OnStateClick callback.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnoza.travel.R;

/**
 * 排序弹窗：0 综合排序，1 销量最高，2 价格最低，3 价格最高；点选后回调文字和序号并关闭。
 */
public class PopupCompositeUtils extends PopupWindow implements View.OnClickListener {

    private static final String[] SORTS = {"综合排序", "销量最高", "价格最低", "价格最高"};

    private OnStateClick mOnStateClick;
    private LinearLayout llSorts;
    /**
     * Index into SORTS of the highlighted option. It starts at 0 and keeps its value while this
     * instance lives, so reopening the same popup shows the last choice.
     */
    private int selected = 0;

    public PopupCompositeUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        this.mOnStateClick = onStateClick;
        LayoutInflater inflater = LayoutInflater.from(context);
        View parentView = inflater.inflate(R.layout.widgets1_popup_composite, null);
        setContentView(parentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());// 必须加上这个属性，后边的设置才有用
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(listener);
        llSorts = parentView.findViewById(R.id.widgets1_ll_types);
        for (int i = 0; i < SORTS.length; i++) {
            TextView tv = (TextView) inflater.inflate(R.layout.widgets1_item_type_select, llSorts, false);
            tv.setText(SORTS[i]);
            // The tag holds the option's index, which onClick reads back as both the SORTS index
            // and the code passed to the callback.
            tv.setTag(i);
            tv.setOnClickListener(this);
            llSorts.addView(tv);
        }
        showSelected();
    }

    private void showSelected() {
        for (int i = 0; i < llSorts.getChildCount(); i++) {
            ((TextView) llSorts.getChildAt(i)).setTextColor(i == selected ? 0xFF03B68F : 0xFF333333);
        }
    }

    public void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        selected = (Integer) v.getTag();
        showSelected();
        closeWindow();
        // For example, tapping the third row sets selected to 2 and reports ("价格最低", 2).
        mOnStateClick.stateClick(SORTS[selected], selected);
    }

    public interface OnStateClick {
        void stateClick(String label, int code);
    }
}
