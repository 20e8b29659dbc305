/*
 * Opens dialing for a number by delegating to NBAppUtils.telCall, with the arguments reordered to
 * fit it.
 */
package com.velnoza.travel.tool;

import android.content.Context;

import com.velnoza.travel.common.utils.NBAppUtils;

/**
 * 打电话：打开拨号界面并填好号码
 */
public class PhoneUtils {

    public static void callLocalPhone(String phone, Context context) {
        NBAppUtils.telCall(context, phone);
    }
}
