// Stand-in for Android-PickerView's OptionsPickerView (not served here): a dialog with two linked
// wheels (NumberPicker), the second listing the children of the first's choice; hands the chosen
// positions to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder b;
    private List<String> items1;
    private List<? extends List<String>> items2;
    private AlertDialog dialog;

    private OptionsPickerView(Builder builder) {
        b = builder;
    }

    public void setPicker(List<String> options1Items, List<? extends List<String>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            final LinearLayout row = new LinearLayout(b.context);
            row.setGravity(Gravity.CENTER);
            final NumberPicker first = new NumberPicker(b.context), second = new NumberPicker(b.context);
            fill(first, items1);
            fill(second, items1.isEmpty() ? null : items2.get(0));
            first.setOnValueChangedListener((p, o, n) -> fill(second, items2.get(n)));
            row.addView(first);
            row.addView(second);
            // In this stub the picker is a platform AlertDialog, so tests reach its wheels and
            // buttons as the latest dialog; the library's picker, unless built as a dialog, is a
            // view added to the activity's decor view.
            dialog = new AlertDialog.Builder(b.context)
                    .setTitle(b.title)
                    .setView(row)
                    .setNegativeButton(b.cancelText, null)
                    .setPositiveButton(b.submitText, (d, which) -> {
                        if (!items1.isEmpty()) b.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, row);
                    })
                    .create();
        }
        dialog.show();
        if (b.submitColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(b.submitColor);
        if (b.cancelColor != 0) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
    }

    private static void fill(NumberPicker p, List<String> items) {
        int n = items == null ? 0 : items.size();
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(n - 1, 0));
        p.setDisplayedValues(n == 0 ? new String[]{""} : items.toArray(new String[0]));
        p.setValue(0);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title, cancelText = "取消", submitText = "确定";
        private int submitColor, cancelColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        // Look only: the dialog keeps the platform's wheel style.
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextXOffset(int x1, int x2, int x3) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
