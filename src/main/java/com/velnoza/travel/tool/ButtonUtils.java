/*
 * Static debounce shared by all callers: one last-click time and id, overwritten on every check.
 */
package com.velnoza.travel.tool;

/**
 * 防止按钮快速连续点击
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1);
    }

    /**
     * 同一个按钮在1秒内再次点击时返回true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long gap = time - lastClickTime;
        // gap >= 0 ignores a clock moved backwards; a different id always passes, e.g. clicks on
        // ids 3 then 4 within 200 ms both return false.
        boolean fast = lastClickTime > 0 && lastButtonId == buttonId && gap >= 0 && gap < DIFF;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
