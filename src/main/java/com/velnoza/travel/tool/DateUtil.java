/*
 * Date helpers using a fresh Locale.CHINA SimpleDateFormat per call, plus countdown splitters that
 * break a millisecond span into zero-padded parts.
 */
package com.velnoza.travel.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与倒计时文字
 */
public class DateUtil {
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static SimpleDateFormat format(String pattern) {
        // A new instance per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getStringDate() {
        return format("yyyy-MM-dd").format(new Date());
    }

    /**
     * 今天加day天，按pattern格式化
     */
    public static String addDateDay(int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(pattern).format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳
     */
    public static long dateToStamp(String time) throws ParseException {
        if (time == null) {
            // Null becomes a ParseException so callers handle a single exception type.
            throw new ParseException("null", 0);
        }
        return format("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    public static String timeStamp2Date(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * 取日期部分：yyyy-MM-dd
     */
    public static String getTimeFormat(String time) {
        if (time == null) {
            return "";
        }
        try {
            // Parsing and reformatting drops anything after the date, since parse stops once the
            // pattern is matched; unparseable text is returned unchanged.
            return format("yyyy-MM-dd").format(format("yyyy-MM-dd").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 消息时间：yyyy-MM-dd HH:mm
     */
    public static String getStringDate4(long millis) {
        return format("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * 浏览时间："yyyy-MM-dd HH:mm:ss" 显示为 "MM-dd HH:mm"
     */
    public static String broseTimeFormat(String time) {
        if (time == null) {
            return "";
        }
        try {
            // parse reads only the leading yyyy-MM-dd HH:mm part and ignores the seconds, which
            // the output drops anyway.
            return format("MM-dd HH:mm").format(format("yyyy-MM-dd HH:mm").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 剩余毫秒数显示为 HH:mm:ss（小时不按天折算）
     */
    public static String cownTimeFormat(long millis) {
        millis = Math.max(0, millis);
        // E.g. 90061000 ms (1 day 1 h 1 min 1 s) gives 25:01:01; negative input shows 00:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", millis / HOUR, millis % HOUR / MINUTE, millis % MINUTE / SECOND);
    }

    public static String cownTimeFormatDay(long millis) {
        // The four parts split the same span: 90061000 ms gives day 01, hour 01, minute 01 and
        // second 01.
        return two(millis / DAY);
    }

    public static String cownTimeFormatHour(long millis) {
        return two(millis % DAY / HOUR);
    }

    public static String cownTimeFormatMinute(long millis) {
        return two(millis % HOUR / MINUTE);
    }

    public static String cownTimeFormatSecond(long millis) {
        return two(millis % MINUTE / SECOND);
    }

    private static String two(long value) {
        // Negative parts clamp to 00; values over 99 keep all digits, e.g. 120 days shows 120.
        return String.format(Locale.CHINA, "%02d", Math.max(0, value));
    }
}
