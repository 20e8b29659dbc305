/*
 * Validates phone numbers, email addresses and 18-digit ID numbers with regular expressions, and
 * masks the middle of a string with asterisks.
 */
package com.velnoza.travel.tool;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱、身份证校验与号码打码
 */
public class RegexUtils {
    private static final String MOBILE_SIMPLE = "^1\\d{10}$";
    private static final String MOBILE_EXACT = "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";
    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}$";
    /**
     * Only the shape is checked: day 31 passes in any month, and the last character is not
     * computed from the others.
     */
    private static final String ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$";

    private static boolean matches(String regex, CharSequence input) {
        // Null and empty input are rejected before matching; Pattern.matches compiles the regex on
        // each call and must match the whole input.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 1开头的11位数字
     */
    public static boolean isMobileSimple(CharSequence input) {
        return matches(MOBILE_SIMPLE, input);
    }

    /**
     * 按运营商号段校验
     */
    public static boolean isMobileExact(CharSequence input) {
        return matches(MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    /**
     * 18位身份证：地区码、出生日期格式、顺序码、校验位(数字或X)
     */
    public static boolean isIDCard18(CharSequence input) {
        return matches(ID_CARD18, input);
    }

    /**
     * 保留前front位和后end位，中间用*代替，如 ("13812345678", 3, 4) -> "138****5678"
     */
    public static String startIdNo(String text, int front, int end) {
        if (text == null) {
            return "";
        }
        // Text no longer than front + end comes back unmasked, so ("12345", 3, 4) gives "12345".
        if (text.length() <= front + end) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, front));
        // One star per hidden character, so an 18-character ID with (6, 4) gets 8 stars.
        for (int i = front; i < text.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - end)).toString();
    }
}
