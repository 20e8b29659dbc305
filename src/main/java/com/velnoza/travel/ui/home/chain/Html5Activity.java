/*
 * Shows a web page inside a WebView and links it to native screens in both directions. initView
 * reads the launch bundle, builds the WebView, exposes this activity to page scripts as "nbApp",
 * and loads the start URL with the saved token and login name appended. When a page on the start
 * URL's host finishes loading, the token and login name are also pushed into it through
 * callMethod. The page calls appLinkNative with a command string and JSON to open native screens,
 * start payment, retitle the bar, or pick a cover photo. A picked photo is compressed or cropped,
 * then uploaded to OSS with temporary credentials fetched from the server, and its object key is
 * handed back to the page through getBgImg.
 */
package com.velnoza.travel.ui.home.chain;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.common.utils.GsonUtils;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.manager.PayManager;
import com.velnoza.travel.model.OrderGuideModel;
import com.velnoza.travel.tool.ChoosePhotoWaysUtils;
import com.velnoza.travel.tool.FileUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.KeyboardUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.home.view.Html5WebView;
import com.velnoza.travel.ui.my.chain.CouponActivity;
import com.velnoza.travel.ui.my.chain.MessageListActivity;
import com.velnoza.travel.ui.my.chain.OrderFormActivity;
import com.velnoza.travel.ui.my.chain.OrderPayActivity;
import com.velnoza.travel.ui.my.model.GiftDetailMoldels;
import com.velnoza.travel.ui.my.model.LoginH5Model;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * BaseAct calls init to start the screen and getContentLayout to get its layout; the fields below
 * are shared between WebView callbacks, the script bridge, activity results and upload callbacks.
 */
public class Html5Activity extends BaseAct {

    private static final String TAG = "Html5Activity";

    private final int REQUEST_CODE_CAMERA = 2;

    private HashMap<String, String> hashMap;

    protected Bundle bundle;
    protected String beanStr;
    protected String beanStr2;
    protected String idCode;
    /**
     * Time in milliseconds of the last back press, read by onKeyDown and onClick to spot two
     * presses within 500 ms.
     */
    protected long mOldTime;

    private PayManager mPayManager;
    /**
     * Filled from bundle.getBoolean, which gives false when the key is absent, so these are never
     * null after initView.
     */
    private Boolean isNeedRightIcon;
    private Boolean isNeedSecondRightIcon;
    protected String title;
    /**
     * Start URL exactly as passed in, without the token suffix; its host is the reference for the
     * same-host checks in onPageFinished and appLinkNative.
     */
    private String mUrl;
    /**
     * Last finished page URL with the token suffix removed; it is the link that gets shared and
     * the host that appLinkNative checks.
     */
    private String shareUrl;
    protected Html5WebView mWebView;
    private ProgressBar pb;
    private LinearLayout mLayout;
    /**
     * When true, back and the left toolbar button close the screen at once instead of walking the
     * web history.
     */
    private Boolean isHuize;
    /**
     * 照相机拍摄的图片文件
     */
    private File cameraFile;
    /**
     * Object key of the last uploaded photo, written on the OSS callback thread and read on the
     * main thread by headHandle.
     */
    private String headPicStr;

    @Override
    protected void init(Bundle saveInstanceState) {
        // Entry point called by BaseAct; all setup happens in initView.
        initView();
    }

    public void initView() {
        setstatueColor(R.color.white);

        setBarLeftIcon(R.mipmap.login_back);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));

        getCenterTextView().setTextSize(18);

        // Runs before the WebView is created, so database and directory caches left from earlier
        // sessions are gone before the first load.
        clearWebViewCache();
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mUrl = bundle.getString("url");
            Log.d(TAG, "initView: " + mUrl);
        } else {
            // Fallback used when the activity was started without the nested "bundle" extra.
            mUrl = "www.baidu.com";
        }
        // Defaults of "" turn missing extras into empty strings rather than null.
        title = bundle.getString("title", "");
        beanStr = bundle.getString("beanStr", "");
        beanStr2 = bundle.getString("beanStr2", "");
        idCode = bundle.getString("idCode", "");
        isNeedRightIcon = bundle.getBoolean("isNeedRightIcon");
        isNeedSecondRightIcon = bundle.getBoolean("isNeedSecondRightIcon");
        isHuize = bundle.getBoolean("isHuize");
        Log.d(TAG, "initView: " + beanStr);
        Log.d(TAG, "initView: " + beanStr2);
        Log.d(TAG, "initView: " + idCode);
        // The share icon's clicks go to onClick, which asks for permissions and then calls share.
        if (isNeedRightIcon) {
            setBarRighticon(R.mipmap.ic_details_sharet_bg);
            getIvRight().setOnClickListener(this);
        }

        if (isNeedSecondRightIcon) {
            setBarLeftRighticon(R.mipmap.ic_hong_news_bg);

        }

        setTitle(title);
        mLayout = (LinearLayout) findViewById(R.id.web_layout);
        pb = (ProgressBar) findViewById(R.id.service_pb);
        pb.setMax(100);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The WebView is built in code and added to web_layout below instead of being declared in
        // the layout file.
        mWebView = new Html5WebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        mWebView.setWebViewClient(webViewClient);


        // JavaScript is needed for the nbApp bridge and the callMethod, callRefresh and getBgImg
        // calls; DOM storage enables the page's localStorage and sessionStorage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // The "/cjApp" suffix on the default user agent lets page scripts or the server tell
        // requests from this screen apart from an ordinary browser.
        String UserAgentString = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(UserAgentString + "/cjApp");


        mWebView.setWebChromeClient(new WebChromeClient() {
            // Page console output is logged at error level so it shows in the device log.
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.e(TAG, "msg : " + cm.message());
                return super.onConsoleMessage(cm);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        mLayout.addView(mWebView);

        // Page scripts reach appLinkNative as nbApp.appLinkNative(command, json); only methods
        // marked @JavascriptInterface are visible to them.
        mWebView.addJavascriptInterface(Html5Activity.this, "nbApp");
        mWebView.loadUrl(mUrl + appendLoginNameToken());
        Log.d(TAG, "initView: " + mUrl + appendLoginNameToken());
        // Seeds shareUrl with the start URL so the host check in appLinkNative passes before the
        // first page has finished.
        shareUrl = mUrl;
        // Registers for the String events handled by onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    /**
     * Field initializer, so the client exists before initView attaches it to the WebView.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + url);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                mWebView.loadUrl(url);
                return false;
            }
            // startActivity throws when no installed app handles the scheme; the catch then
            // returns false and leaves the URL to the WebView.
            try {
                // Otherwise allow the OS to handle it
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
            } catch (Exception ex) {
                return false;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            shareUrl = url.replace(appendLoginNameToken(), "");
            // Only pages on the same host as the start URL receive the token; TextUtils.equals
            // also counts two null hosts as equal.
            if (mWebView != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                // Posts the script call to the view's thread so it runs after onPageFinished
                // returns.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String token = SPCache.getString("token", "");
                        String loginName = "";

                        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
                            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
                        }

                        // JSONObject.quote wraps each value in double quotes and escapes quotes
                        // and backslashes, so a value of a"b reaches the page as the string a"b.
                        mWebView.loadUrl("javascript:callMethod(" + JSONObject.quote(token) + ", " + JSONObject.quote(loginName) + ")");
                    }
                });
            }
        }

    };

    /**
     * Any String posted on the default EventBus triggers a page refresh on the main thread; the
     * event's content is only logged, and the page always receives 'test'.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String object) {

        if (object != null) {
            Log.d(TAG, "onEventMainThread: " + object);
            String test = "test";
            mWebView.loadUrl("javascript:callRefresh ('" + test + "')");
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so handleMessage runs there even though the upload callback sends from another
     * thread.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                hashMap = new HashMap<>();
                hashMap.put("headPic", "" + headPicStr);
                Log.d(TAG, "handleMessage: " + headPicStr);
                // Hands the uploaded object key to the page inside a single-quoted script string.
                mWebView.loadUrl("javascript:getBgImg('" + headPicStr + "')");
            }
        }
    };


    /**
     * WebView calls this on a background thread, not the UI thread, so branches that touch views
     * or dialogs wrap their work in mWebView.post or runOnUiThread.
     */
    @JavascriptInterface
    public void appLinkNative(String str, String json) {
        // The check uses shareUrl, which onPageFinished updates, so it compares the host of the
        // last finished page with the start URL's host.
        if (!TextUtils.equals(Uri.parse(shareUrl).getHost(), Uri.parse(mUrl).getHost())) {
            return; // only the app's own pages may call the bridge
        }
        Log.e(TAG, "appLinkNative: " + str);
        Log.e(TAG, "appLinkNative: " + "jons->" + json);
        // Commands in this chain and in the second chain below are all distinct strings, so at
        // most one branch runs per call.
        if ("nb.native.page.lineToPay".equals(str)) { //立即支付
            Intent intentAsk = new Intent(aty, OrderPayActivity.class);
            intentAsk.putExtra("json", json);
            showActivity(aty, intentAsk);
        } else if ("nb.native.page.connetService".equals(str)) { //咨询客服
            Intent intentAsk = new Intent(aty, AdvanceH5Activity.class);
            intentAsk.putExtra("title", "客服聊天");
            intentAsk.putExtra("url", Constants.askService);
            showActivity(aty, intentAsk);
        } else if ("nb.native.page.myTickets".equals(str)) { //我的卡券
            CouponActivity.instance(aty, CouponActivity.MyCoupon);
        } else if ("nb.native.page.moreTickets".equals(str)) { //领券中心
            CouponActivity.instance(aty, CouponActivity.ReceiveCouponCenter);
        } else if ("nb.native.page.lpkDetail".equals(str)) { // 预约
            Gson gson = new Gson();
            GiftDetailMoldels detailMoldels = gson.fromJson(json, GiftDetailMoldels.class);
            OrderFormActivity.instance(aty, detailMoldels);
        } else if ("nb.native.page.pdtLineComment".equals(str)) { // 发表评论
            // Login state is the "islogin" flag in SPCache; when it is not set, the login screen
            // opens instead of the requested one.
            if (!SPCache.getBoolean("islogin", false)) { //如果未登录
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, LineCommentActivity.class);
                intent.putExtra("json", json);
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.pdtLineAskQuetion".equals(str)) { // 线路提问
            if (!SPCache.getBoolean("islogin", false)) { //如果未登录
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, LineAskQuetionActivity.class);
                intent.putExtra("json", json);
                intent.putExtra("type", "line");
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.pdtLineAnswer".equals(str)) { // 线路问答
            if (!SPCache.getBoolean("islogin", false)) { //如果未登录
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, ScenicSpotAskAnswerActivity.class);
                intent.putExtra("json", json);
                intent.putExtra("type", "line");
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.loginSession".equals(str)) { //如果是登录
            Gson gson = new Gson();
            LoginH5Model loginH5Model = gson.fromJson(json, LoginH5Model.class);
            if (loginH5Model != null) {
                SPCache.putString("token", loginH5Model.getToken());
                SPCache.putBoolean("islogin", true);
            }
        } else if ("nb.native.page.relogin".equals(str)) { //如果需要重新登录
            LoginActivity2.instance(aty, "10086");
        } else if ("nb.native.page.guideLineToPay".equals(str)) { //立即支付
            // PayManager is created on first use and then reused; showPayDialog gets the total
            // price and the param object re-serialized to JSON, and onDestroy releases the
            // manager.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    OrderGuideModel orderGuideModel = GsonUtils.parseObjectEntity(json, OrderGuideModel.class);
                    if (mPayManager == null) {
                        mPayManager = PayManager.newInstance(Html5Activity.this, Html5Activity.this, Html5Activity.this);
                    }
                    mPayManager.showPayDialog(orderGuideModel.getTotalPrice(), GsonUtils.toJson(orderGuideModel.getParam()), 0);
                }
            });
        } else if ("nb.native.page.viewTitle".equals(str)) { //修改title
            // Also updates the title field, which share later uses as the share title.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TitleModel titleModel = GsonUtils.parseObjectEntity(json, TitleModel.class);
                    title = titleModel.title;
                    setTitle(titleModel.title);
                }
            });
        } else if ("nb.native.page.changeImg".equals(str)) { //更换用户封面
            // Starts the photo flow that ends with the upload and the getBgImg call.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPhoto();
                }
            });
        }

        // Second dispatch chain for scenic spot commands, checked after the first chain; each
        // branch applies the same login gate.
        if ("nb.native.page.scenicSpotComment".equals(str)) { //景区评价
            if (!SPCache.getBoolean("islogin", false)) { //如果未登录
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, ScenicSpotCommentActivity.class);
                intent.putExtra("json", json);
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.scenicSpotAskQuetion".equals(str)) { //景区提问
            if (!SPCache.getBoolean("islogin", false)) { //如果未登录
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, ScenicSpotAskQuetionActivity.class);
                intent.putExtra("json", json);
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.scenicSpotAnswer".equals(str)) { //景区问答
            if (!SPCache.getBoolean("islogin", false)) { //如果未登录
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, ScenicSpotAskAnswerActivity.class);
                intent.putExtra("json", json);
                intent.putExtra("title", json);
                showActivity(aty, intent);
            }
        }

    }

    /**
     * Gson fills the private title field by reflection from the JSON key "title".
     */
    private class TitleModel {
        private String title;
    }

    /**
     * Position 1 opens the camera with request 111 (compressed, then uploaded); any other position
     * opens single-choice album picking with request 110 (cropped as request 112, then uploaded).
     */
    private void showPhoto() {
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    Album.camera(Html5Activity.this).start(111);
                } else {
                    Album.albumRadio(Html5Activity.this)
                            .toolBarColor(ContextCompat.getColor(Html5Activity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(Html5Activity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(Html5Activity.this, R.color.black))
                            .columnCount(2)
                            .camera(true)
                            .start(110);
                }

            }
        });

        // Shows the choice popup along the bottom edge, anchored to the WebView.
        choosePhotoWaysUtils.showAtLocation(mWebView,
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_html5;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Check if the key event was the Back button and if there's history
            if (isHuize) {
                finish();
            } else {
                if (System.currentTimeMillis() - mOldTime < 500) {
                    mWebView.clearHistory();
                    // Reloads mUrl without the token suffix.
                    mWebView.loadUrl(mUrl);
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
            // Stamped on every back press, including the one that closed the screen.
            mOldTime = System.currentTimeMillis();
            return true;

        }
        // If it wasn't the Back key or there's no web page history, bubble up to
        // the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no EventBus call reaches mWebView after it is set to null below.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            // Removes all cookies; API 21 and later write the change to storage with flush, older
            // versions through CookieSyncManager.sync.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.createInstance(this);
                CookieSyncManager.getInstance().sync();
            }
            // Detaches the clients, turns off scripts, blanks the page and clears state, then
            // removes the view from web_layout before destroy, because the WebView must be out of
            // the view tree before it is destroyed.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.removeAllViews();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy(); // 释放
            mWebView = null;
        }

        // Null when no guideLineToPay command ever arrived.
        if (mPayManager != null) {
            mPayManager.destroy();
        }

        super.onDestroy();
    }

    /**
     * 添加token和登录名信息
     */
    private String appendLoginNameToken() {
        String tempStr = "";
        String token = SPCache.getString("token", "");
        String loginName = "";

        // The login name comes from the first UserInfo.DataBean row stored through LitePal; with
        // no row the name stays empty and no suffix is built.
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
        }

        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(loginName)) {

            if (mUrl.contains("?")) {
                tempStr += "&token=" + token + "&loginName=" + loginName;
            } else {
                tempStr += "?token=" + token + "&loginName=" + loginName;
            }
        }

        return tempStr;
    }

    @Override
    public void onClick(View view) {
        // Same double-press logic as onKeyDown, except that mOldTime is stamped only when isHuize
        // is false.
        if (view.getId() == R.id.iv_custom_toolbar_left
                || view.getId() == R.id.tv_custom_toolbar_left) {
            if (isHuize) {
                finish();
            } else {
                if (System.currentTimeMillis() - mOldTime < 500) {
                    mWebView.clearHistory();
                    mWebView.loadUrl(mUrl);
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }

                mOldTime = System.currentTimeMillis();
            }

        } else if (view.getId() == R.id.iv_custom_toolbar_right) { //分享

            // Sharing needs the permissions first; share runs only from the grant callback.
            getPermission();
        } else if (view.getId() == R.id.iv_custom_toolbar_left_right) {
            // Toolbar button that opens the message list.
            showActivity(this, MessageListActivity.class);
        }
    }

    /**
     * Each overload nests its extras in a Bundle under the "bundle" key, which initView reads;
     * extras that an overload does not set fall back to the defaults in initView.
     */
    public static void newIntent(Context mContext, String title, String url, Boolean isNeedRightIcon) {
        Intent intent = new Intent(mContext, Html5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isNeedRightIcon", isNeedRightIcon);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    public static void newIntent(Context mContext, String title, String url, Boolean isNeedRightIcon, boolean isNeedSecondRightIcon) {
        Intent intent = new Intent(mContext, Html5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isNeedRightIcon", isNeedRightIcon);
        bundle.putBoolean("isNeedSecondRightIcon", isNeedSecondRightIcon);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    public static void newIntent(Context mContext, String title, String url, Boolean isNeedRightIcon, String beanStr) {
        Intent intent = new Intent(mContext, Html5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isNeedRightIcon", isNeedRightIcon);
        bundle.putString("beanStr", beanStr);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * The only overload that sets isHuize, beanStr2 and idCode.
     */
    public static void newIntent(Context mContext, String title, String url, Boolean isNeedRightIcon, String beanStr, String beanStr2, String idCode, Boolean isHuize) {
        Intent intent = new Intent(mContext, Html5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isNeedRightIcon", isNeedRightIcon);
        bundle.putBoolean("isHuize", isHuize);
        bundle.putString("beanStr", beanStr);
        bundle.putString("beanStr2", beanStr2);
        bundle.putString("idCode", idCode);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * The wait dialog opens when sharing starts and is hidden on result, error and cancel;
     * onResume hides it too.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showWaitDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            hideWaitDialog();

            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                    || platform == SHARE_MEDIA.EMAIL || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET || platform == SHARE_MEDIA.PINTEREST
                    || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.GOOGLEPLUS
                    || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideWaitDialog();
            // Errors are logged only for platforms outside the listed set.
            if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                    || platform == SHARE_MEDIA.EMAIL || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET || platform == SHARE_MEDIA.PINTEREST
                    || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.GOOGLEPLUS
                    || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                if (null != t) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideWaitDialog();

            // Hides the soft keyboard 200 ms after a cancelled share.
            getIvRight().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(aty);
                }
            }, 200);
        }
    };

    /**
     * 获取权限
     */
    private void getPermission() {
        // Asks for storage and fine location together; only the no-argument onPermissionGranted
        // continues to share, and the other callbacks only log.
        String[] mPermissionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtil.getInstance().request(mPermissionList, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                share();
            }

            @Override
            public void onPermissionGranted(String... allGrantedPermission) {
                Log.d(TAG, "onPermissionGranted: " + allGrantedPermission);
            }

            @Override
            public void onPermissionDenied(String... deniedPermission) {
                Log.d(TAG, "onPermissionDenied: " + deniedPermission);
            }

            @Override
            public void onRationalShow(String... permission) {
                Log.d(TAG, "onRationalShow: " + permission);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK first so its share callbacks fire; the photo
        // request codes are handled after that.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 111 (camera) compresses the first photo with Luban and uploads the compressed
        // file.
        if (requestCode == 111 && resultCode == RESULT_OK) {

            // Select a list of pictures.
            List<String> pathList = Album.parseResult(data);
            // Returns when the picker gave no paths.
            if (pathList.size() == 0) return;
            // 压缩图片
            Luban.with(this)
                    .load(new File(pathList.get(0)))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Uploads only when the compressed file exists; otherwise a toast
                            // reports a lack of storage.
                            if (file.exists()) {
                                Logger.e("permission", "i come here2222");
                                getOssMsg(file);
                            } else {
                                ToastUtils.showShort("无存储空间, 保存头像");
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("图片压缩失败");
                        }
                    }).launch();
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // Request 110 (album) sends the picked images to Durban for a square crop capped at
            // 500 by 500, written under the app root path; the result returns as request 112.
            Durban.with(this)
                    // 设置工具栏的背景色设置
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    // 设置状态栏颜色
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    // 设置底部导航栏颜色
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    // 裁剪的图片集合
                    .inputImagePaths(Album.parseResult(data))
                    // 裁剪输出的文件夹
                    .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                    // 设置裁剪比例
                    .aspectRatio(1f, 1f)
                    .maxWidthHeight(500, 500)
                    // 裁剪的请求码
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // Request 112 registers the cropped files with the media scanner, then uploads the
            // first one if it exists.
            List<String> pathList = Durban.parseResult(data);
            new MediaScanner(this).scan(pathList);
            if (pathList.size() == 0) return;
            File file = new File(pathList.get(0));
            if (file.exists()) {
                Logger.e("permission", "i come here2222");
                getOssMsg(new File(pathList.get(0)));
            } else {
                ToastUtils.showShort("无存储空间, 保存头像");
            }

        }
    }

    /**
     * Requests temporary OSS credentials with a sign made by Md5Utils.encryptH from a fixed string
     * plus the saved token; HttpUtils.invoke delivers the reply to onResponse, which starts the
     * upload.
     */
    public void getOssMsg(File file) {
        Map<String, String> params = new HashMap<>();
        String sign = Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER");//md5加密
        params.put("sign", sign);
        params.put("token", SPCache.getString("token", ""));
        Observable<OssModel> observable = InsuranceApiFactory.getmHomeApi()
                .getKey(params)
                .map(new Func1<OssModel, OssModel>() {
                    @Override
                    public OssModel call(OssModel response) {
                        // Identity mapping; the response passes through unchanged.
                        return response;
                    }
                });
        HttpUtils.invoke(this, this, observable, new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                // The reply supplies the access key, secret, security token, endpoint domain and
                // bucket for this one upload.
                sendUpLoadFile(file, data.getData().getAccessKeyId(), data.getData().getAccessKeySecret(),
                        data.getData().getSecurityToken(), data.getData().getDomain(), data.getData().getBucket());
            }
        });
    }


    /**
     * Builds an OSS client from the temporary credentials with 15 s connect and socket timeouts,
     * at most 5 concurrent requests and 2 retries, then starts the upload.
     */
    private void sendUpLoadFile(File file, String ossKey, String ossSecret, String securityToken, String endpoint, String bucket) {
        //初始化
        OSSStsTokenCredentialProvider credentialProvider;
        credentialProvider = new OSSStsTokenCredentialProvider(ossKey, ossSecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSLog.enableLog();
        OSS oss = new OSSClient(aty, endpoint, credentialProvider, conf);
        // Math.random() is in [0, 1), so the value lies in [100000, 700000); 0.5 gives 0.5*6+1 =
        // 4.0 and then "400000.png".
        int randomOne = (int) (100000 * (Math.random() * 6 + 1));
        String fileName = randomOne + ".png";
        //提交文件服务器
        sendUpFileRequest(oss, bucket, FileUtils.createContent(fileName), file);
    }

    /**
     * oss服务器异步上传文件接口
     */
    private boolean sendUpFileRequest(OSS oss, String bucket, String fileName, File file) {

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, fileName, file.getPath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // The object key is passed to the main thread through headHandle, which hands
                    // it to the page.
                    headPicStr = request.getObjectKey();
                    headHandle.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The toast must run on the UI thread because this callback arrives on another
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("上传失败");
                    }
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Server-side failures are logged with the error code, request id and host id for
                // tracing.
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        return task != null && task.isCompleted();
    }

    private void share() {

        UMImage umImage = new UMImage(aty, "http://images.example/25049273086621.png");//网络图片
        UMWeb web = new UMWeb(shareUrl.replace("app=1", ""));
        web.setTitle(title);
        web.setDescription("精致生活 私享旅行");
        web.setThumb(umImage);
        new ShareAction(aty).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).open();
    }


    @Override
    protected void onResume() {
        super.onResume();
        hideWaitDialog();
    }

    /**
     * 加载webView前清理一下,防止有缓存
     */
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {

        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }

}
