/*
 * Toggles the light-status-bar flag on an activity's window so the status bar icons turn dark, or
 * back to light; below API 23 it returns false and changes nothing.
 */
package com.velnoza.travel.tool.statusBar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 浅色状态栏（深色图标文字），6.0 以上有效
     */
    public static boolean StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that the other system UI flags are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
