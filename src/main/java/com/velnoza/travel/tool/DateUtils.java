/*
 * Parses and formats yyyy-MM-dd text to give a weekday label, the next day, and whole-day gaps
 * between dates. Every parse and format builds its own formatter through dayFormat. getTotalDay
 * parses both strings and hands them to getGapCount, which compares the two local midnights.
 */
package com.velnoza.travel.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * yyyy-MM-dd 日期的星期、相隔天数、次日
 */
public class DateUtils {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A new SimpleDateFormat is built on each call because the class keeps mutable state, and a
     * shared instance would not be safe across threads.
     */
    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 星期几，如"周一"；日期无法解析时返回空串
     */
    public static String getWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(dayFormat().parse(date));
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 indexes WEEKS
            // with Sunday at index 0.
            return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 次日，yyyy-MM-dd；日期无法解析时原样返回
     */
    public static String getafterDay(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(dayFormat().parse(date));
            // Adding to DAY_OF_MONTH rolls over into the next month or year when needed.
            c.add(Calendar.DAY_OF_MONTH, 1);
            return dayFormat().format(c.getTime());
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 两个日期相隔的天数(end - start)，只按日历日计算
     */
    public static int getGapCount(Date startDate, Date endDate) {
        // Rounding absorbs days that are 23 or 25 hours long across daylight-saving changes; for
        // example, two midnights 47 hours apart give 1.96, which rounds to 2.
        return (int) Math.round((startOfDay(endDate) - startOfDay(startDate)) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * "yyyy-MM-dd" 两个日期相隔的天数；无法解析时为0
     */
    public static int getTotalDay(String startDate, String endDate) {
        try {
            return getGapCount(dayFormat().parse(startDate), dayFormat().parse(endDate));
        } catch (Exception e) {
            return 0;
        }
    }
}
