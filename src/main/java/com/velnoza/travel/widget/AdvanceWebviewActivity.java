/*
 * Shows either a web page or an HTML string in an AdvancedWebView, and sets the screen title. The
 * URL, HTML and title are read from a Bundle stored under the extra key "bundle". The two static
 * starters build that Bundle, one with a URL and one with HTML, and init reads it back, configures
 * the view and loads the content. Lifecycle, activity-result and back-key events are passed on to
 * the view so it follows the host screen; the listener callbacks it reports back are left empty.
 */
package com.velnoza.travel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

import im.delight.android.webview.AdvancedWebView;

public class AdvanceWebviewActivity extends BaseAct implements AdvancedWebView.Listener {
    private static final String TAG = "AdvanceWebviewActivity";
    private AdvancedWebView wb_content;
    private TextView pay_tv;
    private Bundle bundle;
    private String title, url, html, content;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_advance_webview;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        // With no Bundle at all, the screen falls back to a fixed address with an empty title and
        // HTML. With a Bundle, url is whatever it holds, so a Bundle built by newIntentHtml gives
        // a null url and no URL load below.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
        }else {
            url="https://www.baidu.com";
        }
        title = bundle != null ? bundle.getString("title", "") : "";
        html = bundle != null ? bundle.getString("html", "") : "";

        setTitle(title);

        Log.d(TAG, "init: " + url);
        Log.d(TAG, "init: " + title);

        wb_content = (AdvancedWebView) findViewById(R.id.wb_content);
        // The activity is passed both as host and as listener, so the empty page and download
        // callbacks below receive the view's events.
        wb_content.setListener(this, this);
        wb_content.setGeolocationEnabled(false);
        wb_content.setMixedContentAllowed(true);
        wb_content.setCookiesEnabled(true);
        wb_content.setThirdPartyCookiesEnabled(true);

        wb_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        wb_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // The header is registered before the loads below so that it can go out with them.
        wb_content.addHttpHeader("X-Requested-With", "");

        if (url != null) {
            wb_content.loadUrl(url);
        }
        // HTML loading is started after any URL load, so when both are present the HTML load is
        // issued last. newIntent stores no html, so html is "" and only the URL loads.
        if (html != null && !html.isEmpty()) {
            wb_content.loadHtml(html);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        wb_content.onResume();

    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The view pauses before super.onPause, mirroring onResume, where it resumes after
        // super.onResume.
        wb_content.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        wb_content.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded so the view can receive the outcome of activities it started
        // itself.
        wb_content.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // A false result means the view handled the key by stepping back in its own history; only
        // a true result lets the activity close.
        if (!wb_content.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * Stores title and url under the keys that init reads, then starts the screen; no html is
     * stored, so init loads only the URL.
     */
    public static void newIntent(Context mContext, String title, String url) {
        Intent intent = new Intent(mContext, AdvanceWebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * Stores html instead of url, so init skips loadUrl and calls loadHtml; if html is empty,
     * nothing is loaded.
     */
    public static void newIntentHtml(Context mContext, String title, String html) {
        Intent intent = new Intent(mContext, AdvanceWebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        bundle.putString("title", title);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }
}
