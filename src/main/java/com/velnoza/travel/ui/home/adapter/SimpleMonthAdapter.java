/*
 * Builds a flat cell list for a month-by-month calendar once, in the constructor. Each month gets
 * one title cell, seven weekday cells, blank cells that shift the 1st under its weekday, and then
 * one cell per day. Binding colours each day from the start and end picked so far, and only
 * enabled days get a tap listener. onDayClick drives selection, reports to the controller and
 * redraws everything. Days are compared through key, an integer that orders dates.
 */
package com.velnoza.travel.ui.home.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnoza.travel.ui.home.chain.DatePickerController;
import com.velnoza.travel.widget.DayPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 逐月的日历：每月一行标题、一行星期，再按 7 列排日期。
 * 点一天先回调 onDayOfMonthSelected；第一次点定开始日，第二次点（不早于开始日）定结束日并回调整个区间，
 * 区间天数（含首尾）须在 leastDaysNum 与 mostDaysNum 之间。
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#03B68F");
    private static final int COLOR_RANGE = Color.parseColor("#CDEFE6");

    private final DayPickerView.DataModel model;
    private final DatePickerController controller;
    // 每格：月标题（title 非空且 day 为空、跨 7 列）、星期或空白（day 为空）、日期
    private final List<Cell> cells = new ArrayList<>();
    /**
     * A start alone means the range is half picked; a start together with an end means the range
     * is finished.
     */
    private CalendarDay start, end;

    public SimpleMonthAdapter(DayPickerView.DataModel model, DatePickerController controller) {
        this.model = model;
        this.controller = controller;
        // A saved range restores both ends, while a single saved day restores only the start.
        if (model.selectedDays != null) {
            start = model.selectedDays.first;
            end = model.selectedDays.last;
        } else if (model.selectedDay != null) {
            start = model.selectedDay.first;
        }
        for (int i = 0; i < model.monthCount; i++) {
            // The lenient calendar normalises month overflow, so monthStart 11 with i equal to 1
            // gives January of the following year.
            Calendar c = new GregorianCalendar(model.yearStart, model.monthStart + i, 1);
            int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH);
            cells.add(new Cell(year + "年" + (month + 1) + "月", null, true));
            for (String w : WEEK) cells.add(new Cell(w, null, false));
            // DAY_OF_WEEK runs from 1 for Sunday to 7, in the same order as WEEK, so a month that
            // starts on a Wednesday (4) gets 3 blanks and its 1st sits under 三.
            for (int b = 1; b < c.get(Calendar.DAY_OF_WEEK); b++) cells.add(new Cell("", null, false));
            for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                cells.add(new Cell(String.valueOf(d), new CalendarDay(year, month, d), false));
            }
        }
    }

    public boolean isMonthTitle(int position) {
        return cells.get(position).month;
    }

    private static int key(CalendarDay d) {
        // Month is zero-based, and both month and day stay below 100, so keys sort like dates: the
        // last day of a year ends in 1131, while the next year's first day is (year+1)*10000 + 1,
        // which is larger.
        return d.year * 10000 + d.month * 100 + d.day;
    }

    private boolean isEnabled(CalendarDay d) {
        int k = key(d);
        // A day is disabled if it falls before the model's first selectable day, before a
        // preselected day, or on any day listed in invalidDays.
        if (k < key(new CalendarDay(model.yearStart, model.monthStart, model.dayStart))) return false;
        if (model.preSelectedDay != null && k < key(model.preSelectedDay.first)) return false;
        if (model.invalidDays != null) {
            for (CalendarDay invalid : model.invalidDays) {
                if (key(invalid) == k) return false;
            }
        }
        return true;
    }

    private void onDayClick(CalendarDay day) {
        // The controller hears about every tap, including taps that then fail the length check.
        controller.onDayOfMonthSelected(day);
        if (start == null || end != null || key(day) < key(start)) {
            start = day;
            end = null;
        } else {
            List<CalendarDay> range = new ArrayList<>();
            // Stepping a Calendar instead of the key handles month and year ends: after day 30 of
            // a 30-day month, the next step is day 1 of the next month.
            Calendar c = new GregorianCalendar(start.year, start.month, start.day);
            CalendarDay d = start;
            while (key(d) <= key(day)) {
                range.add(d);
                c.add(Calendar.DAY_OF_MONTH, 1);
                d = new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
            // The size counts both ends, so a start on the 3rd and a tap on the 5th gives 3 days,
            // and tapping the start itself gives 1. On failure the start is kept and end stays
            // null, so the next tap tries again from the same start.
            if (range.size() < model.leastDaysNum) {
                controller.alertSelectedFail("至少选择" + model.leastDaysNum + "天");
            } else if (range.size() > model.mostDaysNum) {
                controller.alertSelectedFail("最多选择" + model.mostDaysNum + "天");
            } else {
                end = day;
                controller.onDateRangeSelected(range);
            }
        }
        // Every cell is redrawn because the highlighted span can cover cells in several months.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Title cells get view type 1 so they are built taller and in bold; isMonthTitle exposes
        // the same flag to the layout code.
        return cells.get(position).month ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        float dp = parent.getResources().getDisplayMetrics().density;
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((viewType == 1 ? 48 : 44) * dp)));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(viewType == 1 ? 16 : 14);
        if (viewType == 1) tv.setTypeface(Typeface.DEFAULT_BOLD);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Cell cell = cells.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(cell.title);
        // Views are recycled, so the listener, background and colour are reset before each bind;
        // weekday labels and blanks end up grey.
        tv.setOnClickListener(null);
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setTextColor(cell.day == null && !cell.month ? COLOR_DISABLED : COLOR_TEXT);
        if (cell.day == null) return;
        int k = key(cell.day);
        // The start and end cells are filled solid; days strictly between them are tinted only
        // once both ends exist.
        if ((start != null && k == key(start)) || (end != null && k == key(end))) {
            tv.setBackgroundColor(COLOR_SELECTED);
            tv.setTextColor(Color.WHITE);
        } else if (start != null && end != null && k > key(start) && k < key(end)) {
            tv.setBackgroundColor(COLOR_RANGE);
        }
        // A disabled day keeps any highlight background but gets grey text and no listener, so
        // taps on it do nothing.
        if (!isEnabled(cell.day)) {
            tv.setTextColor(COLOR_DISABLED);
            return;
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick(cell.day);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class Cell {
        final String title;
        final CalendarDay day;
        final boolean month;

        Cell(String title, CalendarDay day, boolean month) {
            this.title = title;
            this.day = day;
            this.month = month;
        }
    }

    /**
     * 日历上的一天，month 从 0 开始（与 Calendar 一致）。
     */
    public static class CalendarDay {
        private int year, month, day;
        private String tag;

        public CalendarDay() {
        }

        public CalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * 选中的一天（first）或一段（first 到 last）。
     */
    public static class SelectedDays<K> {
        private final K first, last;

        public SelectedDays(K first) {
            this(first, null);
        }

        public SelectedDays(K first, K last) {
            this.first = first;
            this.last = last;
        }
    }
}
