/*
 * Error-level logging; String.valueOf turns a null message into the text null.
 */
package com.velnoza.travel.logger;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
