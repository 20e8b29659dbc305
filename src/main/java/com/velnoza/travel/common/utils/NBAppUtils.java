/*
 * Android helpers for checking whether a package is installed, opening the dialer, copying text to
 * the clipboard and building a trip detail web address.
 */
package com.velnoza.travel.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class NBAppUtils {
    /**
     * 是否安装了指定包名的应用
     */
    public static boolean hasAppByPackageName(Context context, String namePackage) {
        PackageManager packageManager = context.getPackageManager();
        boolean has_navigationBar = false;
        try {
            // Throws NameNotFoundException when the package is absent, leaving the flag false;
            // reaching the next line means the package exists.
            packageManager.getApplicationInfo(namePackage, PackageManager.GET_META_DATA);
            has_navigationBar = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return has_navigationBar;
    }

    public static void telCall(Context context, String phoneNumber) {
        Intent telIntent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        telIntent.setAction(Intent.ACTION_DIAL);
        telIntent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(telIntent);
    }

    //复制到剪切板
    public static void copy(Context context, String copy) throws Exception {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("复制", copy);
        manager.setPrimaryClip(clipData);
    }

    public static String getUrlByGuideTirpOrder(String id) {
        String url = "http://mweb.travel.example/dy/#/lineDetails?tripId=";
        // The id is appended as is, without URL encoding.
        return url + id;
    }
}
