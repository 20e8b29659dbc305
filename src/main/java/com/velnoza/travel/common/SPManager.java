package com.velnoza.travel.common;

import com.velnoza.travel.tool.SPCache;

public class SPManager {
    private static final String KEY_GUIDE_COMMENT = "key_guide_comment";

    /**
     * 向导游评价草稿
     *
     * @param orderNumber 订单号
     * @param draftJson   草稿
     */
    public static void saveGuideCommentDraft(String orderNumber, String draftJson) {
        // Each order gets its own entry, because the key is the fixed prefix followed by the order
        // number.
        SPCache.putString(KEY_GUIDE_COMMENT + orderNumber, draftJson);
    }

    /**
     * 获取 向导游评价草稿
     *
     * @param orderNumber 订单号
     */
    public static String getGuideCommentDraft(String orderNumber) {
        // Returns an empty string when no draft was saved for this order.
        return SPCache.getString(KEY_GUIDE_COMMENT + orderNumber, "");
    }
}
