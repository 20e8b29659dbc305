/*
 * Converts amounts held as whole-fen strings to yuan text and back, and adds amounts, doing all
 * arithmetic in BigDecimal so no binary floating-point error creeps in. Every public method goes
 * through big, so blank or "null" input counts as zero, while other non-numeric text throws
 * NumberFormatException.
 */
package com.velnoza.travel.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算（BigDecimal）：系统内金额单位为分，显示为元
 */
public class DoubleUtils {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * 空值(含"null")按0处理
     */
    private static BigDecimal big(String value) {
        if (value == null || value.trim().isEmpty() || "null".equals(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    /**
     * 分转元，保留两位小数：12345 -> "123.45"
     */
    public static String deal100SaveTwo(String fen) {
        // Dividing by 100 always terminates, so divide without a scale cannot throw; setScale then
        // pads the result, e.g. "5" becomes "0.05" and "1200" becomes "12.00".
        return big(fen).divide(HUNDRED).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String dealAmountSaveTwo(String fen) {
        return deal100SaveTwo(fen);
    }

    /**
     * 分转元，去掉多余的0：12300 -> "123"，12345 -> "123.45"
     */
    public static String dealAmount(String fen) {
        BigDecimal yuan = big(fen).divide(HUNDRED);
        // Zero is special-cased so the result reads "0" whatever scale the zero carries.
        return yuan.signum() == 0 ? "0" : yuan.stripTrailingZeros().toPlainString();
    }

    /**
     * 分转元，四舍五入取整：10050 -> "101"
     */
    public static String dealAmountRInt(String fen) {
        return big(fen).divide(HUNDRED).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 元转分（取整）："1.5" -> "150"
     */
    public static String multiplyAmount(String yuan) {
        return big(yuan).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两数相加："99.5" + "10" -> "109.5"
     */
    public static String addAmount(String a, String b) {
        return big(a).add(big(b)).toPlainString();
    }
}
