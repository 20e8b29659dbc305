/*
 * BigDecimal helpers for moving amounts between fen and yuan with half-up rounding, plus a
 * comparison.
 */
package com.velnoza.travel.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {
    /**
     * 系统内money统一单位为分,所以需要转换为元再显示
     *
     * @param b b
     * @return b
     */
    public static BigDecimal scale(BigDecimal b, int newScale) {
        // Dividing by 100 always terminates, so the exact divide cannot throw; 12345 with newScale
        // 1 gives 123.45, then 123.5.
        return b.divide(new BigDecimal(100)).setScale(newScale, RoundingMode.HALF_UP);
    }

    public static BigDecimal scaleMultiply100(BigDecimal b, int newScale) {
        return b.multiply(new BigDecimal(100)).setScale(newScale, RoundingMode.HALF_UP);
    }

    /**
     * 比较两个bigDecimal值的大小
     */
    public static boolean isBigger(BigDecimal b1, BigDecimal b2) {
        return b1.compareTo(b2) > 0;
    }
}
