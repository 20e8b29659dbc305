/*
 * Reads the screen size in pixels from the display metrics and the app's versionName from the
 * package manager.
 */
package com.velnoza.travel.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 屏幕尺寸与版本号
 */
public class TDevice {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 应用的versionName
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception for an unknown package is answered with an empty string.
            return "";
        }
    }
}
