// Stand-in for Android-PickerView's TimePickerView (not served here): a dialog with year/month/day
// wheels (NumberPicker) kept inside the given range, handing the chosen date to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        if (dialog == null) {
            final LinearLayout row = new LinearLayout(b.context);
            row.setGravity(Gravity.CENTER);
            final NumberPicker[] w = new NumberPicker[3];
            Calendar sel = b.date.before(b.start) ? b.start : b.date.after(b.end) ? b.end : b.date;
            int[] values = {sel.get(Calendar.YEAR), sel.get(Calendar.MONTH) + 1, sel.get(Calendar.DAY_OF_MONTH)};
            for (int i = 0; i < 3; i++) {
                w[i] = new NumberPicker(b.context);
                final String label = b.labels[i];
                w[i].setFormatter(v -> v + label);
                w[i].setOnValueChangedListener((p, o, n) -> bound(w));
                range(w[i], i == 0 ? b.start.get(Calendar.YEAR) : 1, i == 0 ? b.end.get(Calendar.YEAR) : i == 1 ? 12 : 31, values[i]);
                if (b.type[i]) row.addView(w[i]);
            }
            bound(w);
            // This stub shows an AlertDialog, whereas the library, unless built as a dialog, adds
            // its own view to the decor view or to the view given to setDecorView, which this stub
            // ignores.
            dialog = new AlertDialog.Builder(b.context)
                    .setTitle(b.title)
                    .setView(row)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(w[0].getValue(), w[1].getValue() - 1, b.type[2] ? w[2].getValue() : 1);
                        b.listener.onTimeSelect(c.getTime(), row);
                    })
                    .create();
        }
        dialog.show();
        if (b.submitColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(b.submitColor);
        if (b.cancelColor != 0) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
    }

    // Keeps month and day inside the range and the month's length.
    private void bound(NumberPicker[] w) {
        int y = w[0].getValue();
        boolean first = y == b.start.get(Calendar.YEAR), last = y == b.end.get(Calendar.YEAR);
        range(w[1], first ? b.start.get(Calendar.MONTH) + 1 : 1, last ? b.end.get(Calendar.MONTH) + 1 : 12, w[1].getValue());
        int m = w[1].getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        range(w[2], first && m == b.start.get(Calendar.MONTH) + 1 ? b.start.get(Calendar.DAY_OF_MONTH) : 1,
                last && m == b.end.get(Calendar.MONTH) + 1 ? b.end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH), w[2].getValue());
    }

    private static void range(NumberPicker p, int min, int max, int v) {
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(Math.max(min, Math.min(max, v)));
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private String title;
        private Calendar date = Calendar.getInstance();
        private Calendar start, end;
        private int submitColor, cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, 0, 1);
            end = Calendar.getInstance();
            end.set(2100, 11, 31);
        }

        /** year, month, day, hour, minute, second; only the date wheels are built (no caller shows the time ones). */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        // Look only: the dialog keeps the platform's wheel style.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
