package com.velnoza.travel.tool;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（城市列表按字母分组用），按GB2312一级汉字的拼音排序区间查表
 */
public class CharacterParser {
    // 一级汉字区中各声母的起始区位码 (高字节<<8 | 低字节)，最后一个为区段结束
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689,
            54481, 55290};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GBK = Charset.forName("GBK");

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 取首字的大写首字母；英文字母原样转大写；数字、符号和二级汉字返回"#"
     */
    public String getFirstLetter(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        char c = text.trim().charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] bytes = String.valueOf(c).getBytes(GBK);
        if (bytes.length != 2) {
            return "#";
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "#";
    }
}
