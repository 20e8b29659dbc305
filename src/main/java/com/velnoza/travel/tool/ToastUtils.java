/*
 * Shows a short toast using the application context, silently skipping null or empty messages.
 */
package com.velnoza.travel.tool;

import android.text.TextUtils;
import android.widget.Toast;

import com.velnoza.travel.base.NiubaiApp;

/**
 * Toast 提示
 */
public class ToastUtils {

    public static void showShort(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(NiubaiApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
