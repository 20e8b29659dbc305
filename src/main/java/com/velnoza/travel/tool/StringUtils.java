/*
 * Masks a phone number for display, keeping the first 3 and last 4 characters.
 */
package com.velnoza.travel.tool;

public class StringUtils {

    /**
     * 手机号中间四位打码："13812345678" -> "138****5678"
     */
    public static String getTelEncrypt(String phone) {
        return RegexUtils.startIdNo(phone, 3, 4);
    }
}
