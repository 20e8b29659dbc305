/*
 * Callback contract handed to the date picker view by its host, carrying one picked day, a picked
 * span of days, or a refusal message.
 */
package com.velnoza.travel.ui.home.chain;

import com.velnoza.travel.ui.home.adapter.SimpleMonthAdapter;

import java.util.List;

public interface DatePickerController {
    /***
     * 日期选择结果回调
     */
    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay selectedDay);

    /***
     * 时间段选择结果回调
     */
    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays);

    /***
     * 选择不了的提示
     */
    void alertSelectedFail(String message);
}
