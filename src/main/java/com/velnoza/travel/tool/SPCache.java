/*
 * Reads and writes strings and booleans in the app's private SharedPreferences file named by
 * Constants.SP_NAME, looked up through the application instance on every call.
 */
package com.velnoza.travel.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnoza.travel.base.Constants;
import com.velnoza.travel.base.NiubaiApp;

/**
 * 本地键值存储（SharedPreferences）
 */
public class SPCache {

    private static SharedPreferences sp() {
        return NiubaiApp.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
