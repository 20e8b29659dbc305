/*
 * RecyclerView that lays out the month calendar from SimpleMonthAdapter on a 7-column grid. Each
 * month-title row spans the full width and every other cell takes one column. setParameter must be
 * called before anything appears, since it creates both the adapter and the layout manager.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.velnoza.travel.ui.home.adapter.SimpleMonthAdapter;
import com.velnoza.travel.ui.home.chain.DatePickerController;

import java.util.List;

/**
 * 逐月日期（区间）选择器，日历格子由 SimpleMonthAdapter 提供，7 列排列，月标题占整行。
 */
public class DayPickerView extends RecyclerView {

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParameter(DataModel dataModel, DatePickerController controller) {
        // Each call builds a new adapter and replaces the previous one.
        final SimpleMonthAdapter adapter = new SimpleMonthAdapter(dataModel, controller);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title position spans all 7 columns so it sits alone on its row; day cells take
                // 1 column each, so 7 of them fill a week row.
                return adapter.isMonthTitle(position) ? 7 : 1;
            }
        });
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    /**
     * 日历参数：从 yearStart/monthStart 起显示 monthCount 个月（month 从 0 开始），dayStart 之前不可选；
     * 区间天数（含首尾）限定在 leastDaysNum–mostDaysNum；invalidDays 不可选；preSelectedDay 之前不可选；
     * selectedDay / selectedDays 为打开时已选的一天 / 一段。
     */
    public static class DataModel {
        public int yearStart;
        public int monthStart;
        public int dayStart;
        public int monthEnd;
        public int monthCount;
        public int leastDaysNum;
        public int mostDaysNum;
        public int passNumTag;
        public List<SimpleMonthAdapter.CalendarDay> invalidDays;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> preSelectedDay;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDay;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
    }
}
