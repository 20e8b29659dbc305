/*
 * A NumberPicker that shows a list of strings. setData maps the indexes 0..size-1 to the strings
 * and reapplies the remembered default index. setOnSelectListener combines value changes with the
 * scroll state so listeners can tell a selection in progress from a final one.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * 滚轮选择器：显示一组文字，滚动中回调 selecting，停下后回调 endSelect。
 */
public class WheelViewSex extends NumberPicker {

    public interface OnSelectListener {
        void endSelect(int index, String text);

        void selecting(int index, String text);
    }

    private ArrayList<String> data = new ArrayList<>();
    /**
     * Kept even when out of range, so calling setDefault before setData still takes effect once
     * the data arrives.
     */
    private int defaultIndex;
    private boolean cyclic;
    /**
     * Updated by the scroll listener and read in onValueChange to decide which callback to fire.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public WheelViewSex(Context context) {
        this(context, null);
    }

    public WheelViewSex(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 只用滚轮选择，不弹出输入法
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setDefault(int index) {
        defaultIndex = index;
        if (index >= 0 && index < data.size()) {
            setValue(index);
        }
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        // An empty list leaves the previous range and labels in place, although the field now
        // holds the empty list.
        if (data.isEmpty()) {
            return;
        }
        // Clearing the labels first stops the old array from being paired with the new range while
        // min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
        // NumberPicker recomputes wrapping when the range changes, so the cyclic setting is
        // applied again afterward.
        setWrapSelectorWheel(cyclic);
        setDefault(defaultIndex);
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener == null || newVal >= data.size()) {
                    return;
                }
                // A change while idle, such as a tap, is reported as final. A change during a drag
                // or fling is reported as selecting, and the scroll listener reports the final
                // value when scrolling stops.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    listener.endSelect(newVal, data.get(newVal));
                } else {
                    listener.selecting(newVal, data.get(newVal));
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
                if (listener != null && state == SCROLL_STATE_IDLE && getValue() < data.size()) {
                    listener.endSelect(getValue(), data.get(getValue()));
                }
            }
        });
    }
}
