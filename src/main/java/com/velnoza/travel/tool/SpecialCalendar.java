/*
 * Calendar arithmetic for laying out a month grid: leap years, days in a month, and the weekday of
 * a month's first day.
 */
package com.velnoza.travel.tool;

import java.util.Calendar;

/**
 * 日历计算：闰年、月天数、某月1号是星期几
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 100 is a leap year only when it is also divisible by
        // 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * month 为1-12
     */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Any other month value, including out-of-range ones, falls through to 31.
                return 31;
        }
    }

    /**
     * month 为0-11(Calendar.MONTH)；返回该月1号是星期几，周日为0
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields so only the given year, month and day count.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
