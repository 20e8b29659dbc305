/*
 * Sets its WebSettings once in the constructor: a wide viewport with overview mode, so content is
 * laid out to fit the view's width, and zoom turned off.
 */
package com.velnoza.travel.ui.home.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 承载 H5 页面的 WebView：按页面宽度铺满、适配屏幕，不缩放。
 */
public class Html5WebView extends WebView {

    public Html5WebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }
}
