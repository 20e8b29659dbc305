// Stand-in for the AdvancedWebView library (not served here): a WebView that reports page start,
// finish, error and download requests to its Listener while still calling the caller's own
// WebViewClient, sends the added HTTP headers with each loadUrl, and runs the lifecycle calls.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener listener;
    private WebViewClient client;
    private final Map<String, String> headers = new HashMap<>();

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only JavaScript and DOM storage are set here; the library's own setup also changes
        // further settings and adds a WebChromeClient for file choosers.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start and finish reaches the listener here, while the library holds
                // them back once the page has reported an error.
                if (listener != null) listener.onPageStarted(url, favicon);
                if (client != null) client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
                if (client != null) client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
                if (client != null) client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Unlike the library, nothing here calls onExternalPageRequest for links outside
                // the permitted hostnames.
                return client != null && client.shouldOverrideUrlLoading(view, url);
            }
        });
        setDownloadListener((url, userAgent, disposition, mimeType, length) -> {
            if (listener != null) listener.onDownloadRequested(url, URLUtil.guessFileName(url, disposition, mimeType), mimeType, length, disposition, userAgent);
        });
    }

    public void setListener(Activity activity, Listener listener) {
        // The activity is ignored in this stub; the library keeps it for starting file choosers.
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
        }
    }

    public void addHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        if (headers.isEmpty()) super.loadUrl(url);
        else super.loadUrl(url, headers);
    }

    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    public void onDestroy() {
        stopLoading();
        destroy();
    }

    // This stand-in starts no file chooser or other activity, so no result is waited for.
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** Goes back in the page history when it can and returns false; true means the caller may leave. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }
}
