/*
 * Shows a web page inside an AdvancedWebView and links it to native screens. init reads the intent
 * extras, appends the stored token and login name to the URL, loads the page, and registers this
 * activity as the JavaScript object "nbApp" and as an EventBus subscriber. The page calls
 * appLinkNative to open comment, Q&A, destination, login, chat or navigation screens. After a page
 * on the starting host finishes loading, the credentials are also passed in through callMethod.
 * Toolbar clicks handle back navigation, sharing (after a permission request) and favorite
 * toggling, and onDestroy tears down EventBus, cookies and the web view, leaving the view field
 * null.
 */
package com.velnoza.travel.ui.home.chain;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.common.utils.GsonUtils;
import com.velnoza.travel.tool.GPSUtil;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.KeyboardUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.Tools;
import com.velnoza.travel.ui.home.model.SpotAskModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.CustomDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import im.delight.android.webview.AdvancedWebView;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class AdvanceH5Activity extends BaseAct {
    private static final String TAG = "AdvanceH5Activity";
    private AdvancedWebView mAdvancedWebView;
    private ProgressBar pg1;
    /**
     * Starts as the "url" extra and is rewritten in init to carry the credentials; onPageFinished
     * compares finished-page hosts against this rewritten value.
     */
    private String url;
    private String title;
    /**
     * When true, init adds a share icon to the toolbar, and its click runs the permission request
     * followed by the share sheet.
     */
    private boolean isNeedRightIcon;
    /**
     * A nonempty value triggers the favorite lookup in init and is sent as collectionId by all
     * three favorite requests; newIntent never sets this extra.
     */
    private String scenicSpotId;

    /**
     * Holds the most recent navigation sheet built by showMapDialog.
     */
    private CustomDialogBuilder dialogBuilder;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_advance_h5;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        isNeedRightIcon = getIntent().getBooleanExtra("isNeedRightIcon", false);
        scenicSpotId = getIntent().getStringExtra("scenicSpotId");
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        mAdvancedWebView = findViewById(R.id.advancedWebView);
        pg1 = findViewById(R.id.progressBar1);

        // Credentials are read once here; the query is rewritten only if url, token and login name
        // are all nonempty, otherwise the page loads unchanged.
        String token = SPCache.getString("token", "");
        String loginName = "";
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(loginName)) {
            if (url.contains("?")) {
                url = url + "&token=" + token + "&loginName=" + loginName;
            } else {
                url = url + "?token=" + token + "&loginName=" + loginName;
            }
        }
        // A null or empty url falls back to a fixed address so the view never loads nothing.
        mAdvancedWebView.loadUrl(TextUtils.isEmpty(url) ? "https://www.baidu.com" : url);
        Log.d(TAG, "init: url loaded");
        // The page's scripts reach this activity as window.nbApp; only methods marked
        // @JavascriptInterface, here appLinkNative, are callable from them.
        mAdvancedWebView.addJavascriptInterface(this, "nbApp");
        String UserAgentString = mAdvancedWebView.getSettings().getUserAgentString();
        // Appending "/cjApp" to the default agent string lets the served page recognise that it
        // runs inside this app.
        mAdvancedWebView.getSettings().setUserAgentString(UserAgentString + "/cjApp");
        mAdvancedWebView.setWebChromeClient(mWebChromeClient);
        mAdvancedWebView.setWebViewClient(mWebViewClient);
        // The share icon routes clicks to this activity's onClick, which matches the right-icon id
        // and calls getPermission.
        if (isNeedRightIcon) {
            setBarRighticon(R.mipmap.ic_details_sharet_bg);
            getIvRight().setOnClickListener(this);
        }
        // Paired with the unregister call at the start of onDestroy; registering needs at least
        // one @Subscribe method, which onEventMainThread supplies.
        EventBus.getDefault().register(AdvanceH5Activity.this);
        if (!TextUtils.isEmpty(scenicSpotId)) {
            isCollection();
        }
    }

    /**
     * Sends token, type "2" and the spot id, and reads the favorite state from the response only
     * when code is 1. The data string is parsed as an integer, so "3" marks the spot as a favorite
     * with the pressed icon and "0" leaves the normal icon. Non-numeric data makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void isCollection(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("type", "2");
        hashMap.put("collectionId", scenicSpotId+"");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().isCollection(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode()==1){
                    int collect = Integer.parseInt(data.getData());
                    isCollect = collect > 0;
                    if (collect>0){
                        setBarLeftRighticon(R.mipmap.ic_details_collect_pressed);
                    }else {
                        setBarLeftRighticon(R.mipmap.ic_details_collect_normal);
                    }
                }
            }
        });
    }

    /**
     * Any String posted to the default EventBus arrives here on the main thread and calls the
     * page's callRefresh function with a fixed argument; the posted text itself is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String object) {
        if (object instanceof String) {
            Log.d(TAG, "onEventMainThread: " + object);
            String test = "test";
            mAdvancedWebView.loadUrl("javascript:callRefresh ('" + test + "')");
        }
    }

    /**
     * Called by page script on a WebView binder thread, not the main thread, which is why the
     * navigation branch hops to the UI thread. Dispatches on the action string, and unknown
     * actions do nothing. The comment, question and answer actions check the "islogin" flag first
     * and open the login screen instead when it is false. The json text is passed on as the "json"
     * extra without being parsed.
     */
    @JavascriptInterface
    public void appLinkNative(String action, String json) {
        Log.e(TAG, "appLinkNative: " + action);
        Log.e(TAG, "appLinkNative: jons->" + json);
        if ("nb.native.page.scenicSpotComment".equals(action)) {  // App-》景区评论
            if (!SPCache.getBoolean("islogin", false)) {
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, ScenicSpotCommentActivity.class);
                intent.putExtra("json", json);
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.scenicSpotAskQuetion".equals(action)) {///问答首页
            if (!SPCache.getBoolean("islogin", false)) {
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, ScenicSpotAskQuetionActivity.class);
                intent.putExtra("json", json);
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.scenicSpotAnswer".equals(action)) {
            if (!SPCache.getBoolean("islogin", false)) {
                showActivity(aty, LoginActivity2.class);
            } else {
                Intent intent = new Intent(aty, ScenicSpotAskAnswerActivity.class);
                intent.putExtra("json", json);
                // The answer screen receives the same raw json string under both "json" and
                // "title".
                intent.putExtra("title", json);
                showActivity(aty, intent);
            }
        } else if ("nb.native.page.gpsNavigation".equals(action)) {  // App-》导航
            // Latitude and longitude are turned into strings before they reach showMapDialog,
            // which parses them back to doubles only for the second map option.
            Type type1 = new TypeToken<SpotAskModel>() {
            }.getType();
            final SpotAskModel spotAskModel = new Gson().fromJson(json, type1);
            // the bridge runs on the web view's thread; the sheet is built on the main one
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The fixed name and address labels are used only in the web map option's
                    // marker URL.
                    showMapDialog(spotAskModel.getLatitude() + "", spotAskModel.getLongitude() + "", "示例大厦", "示例市示例区示例路");
                }
            });
        }else if ("nb.native.page.scenicSpotAllProduct".equals(action)) {
            // Only destinationId is read from the parsed object and is passed on as a decimal
            // string.
            Destination destination = GsonUtils.parseObjectEntity(json, Destination.class);
            DestinationLineListActivity.showActivity(aty, DestinationLineListActivity.class, destination.getDestinationId() + "");
        } else if ("login.native.page.contactserve".equals(action)) {   //连接客服
            showActivity(aty, LoginActivity2.class);
        } else if ("nb.native.page.connetService".equals(action)) {
            // Opens another instance of this activity on Constants.askService; without
            // scenicSpotId or isNeedRightIcon extras, that instance does no favorite lookup and
            // shows no share icon.
            Intent intentAsk = new Intent(aty, AdvanceH5Activity.class);
            intentAsk.putExtra("title", "客服聊天");
            intentAsk.putExtra("url", Constants.askService);
            showActivity(aty, intentAsk);

        } else if ("nb.native.page.loginSession".equals(action)) {//登录失效
            showActivity(aty, LoginActivity2.class);

        }  else if ("nb.native.page.relogin".equals(action)) {//登录失效
            LoginActivity2.instance(aty,"10086");

        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the web view resumes after the activity and pauses
        // before it.
        mAdvancedWebView.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        mAdvancedWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus from calling onEventMainThread on a web view that is
        // about to be nulled.
        EventBus.getDefault().unregister(AdvanceH5Activity.this);
        if (mAdvancedWebView != null) {
            // CookieManager is shared by the whole process, so this clears cookies for every web
            // view in the app. API 21 and up persist the change with flush, and older versions
            // sync through CookieSyncManager.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.createInstance(this);
                CookieSyncManager.getInstance().sync();
            }
            // Detaching the clients stops progress, title and page-finished callbacks from
            // reaching this activity during teardown. The view is then blanked, detached from its
            // parent and destroyed, and the field is nulled, which the null check in
            // onPageFinished relies on.
            mAdvancedWebView.setWebChromeClient(null);
            mAdvancedWebView.setWebViewClient(null);
            mAdvancedWebView.removeAllViews();
            mAdvancedWebView.getSettings().setJavaScriptEnabled(false);
            mAdvancedWebView.clearCache(true);
            mAdvancedWebView.clearFormData();
            mAdvancedWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mAdvancedWebView.clearHistory();
            ((ViewGroup) mAdvancedWebView.getParent()).removeView(mAdvancedWebView);
            mAdvancedWebView.onDestroy();
            mAdvancedWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // AdvancedWebView.onBackPressed goes back in web history itself and returns false when it
        // can, and returns true only when there is no history, so the activity closes only after
        // the page stack is used up.
        if (mAdvancedWebView.onBackPressed()) { // 优先让网页返回
            super.onBackPressed();
        }
    }

    /**
     * Page titles replace the toolbar title set from the "title" extra, and console output is
     * logged at error level.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        /**
         * @param consoleMessage 包含一条错误信息相关的：sourceId、lineNumber、错误提示
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.e(TAG, "msg : " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.d(TAG, "onProgressChanged: " + newProgress);
            // The bar follows load progress: at 40 it is shown with value 40, at 100 it is hidden,
            // and the next load below 100 shows it again.
            if (newProgress == 100) {
                pg1.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (pg1.getVisibility() == View.GONE) {
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                pg1.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(TAG, "onPageStarted: ");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Credentials are injected only when the finished page's host equals the starting
            // URL's host, for example "a.example" for both. Pages on other hosts are skipped, and
            // an empty starting URL yields a null host that matches only host-less URLs.
            if (mAdvancedWebView != null && TextUtils.equals(Uri.parse(url).getHost(),
                    Uri.parse(TextUtils.isEmpty(AdvanceH5Activity.this.url) ? "" : AdvanceH5Activity.this.url).getHost())) {
                // Posting runs the injection after this callback returns. The credentials are read
                // again each time, so a login that changed since init is used, and
                // JSONObject.quote turns each value into an escaped, quoted JavaScript string
                // literal.
                mAdvancedWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String token = SPCache.getString("token", "");
                        String loginName = "";
                        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
                            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
                        }
                        mAdvancedWebView.loadUrl("javascript:callMethod(" + JSONObject.quote(token) + ", " + JSONObject.quote(loginName) + ")");
                    }
                });
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The toolbar back arrow and label use the same history-first rule as onBackPressed.
        if (v.getId() == R.id.iv_custom_toolbar_left || v.getId() == R.id.tv_custom_toolbar_left) {
            if (mAdvancedWebView.onBackPressed()) { // 优先让网页返回
                super.onBackPressed();
            }
        } else if (v.getId() == R.id.iv_custom_toolbar_right) {
            getPermission();
        }else if (v.getId()==R.id.iv_custom_toolbar_left_right){
            // The flag and icon flip at once without waiting for the server, so they reflect the
            // request sent, not its confirmed result.
            if (isCollect){
                delCollect();
                isCollect = false;
                setBarLeftRighticon(R.mipmap.ic_details_collect_normal);
            }else {

                addCollect();
                isCollect = true;
                setBarLeftRighticon(R.mipmap.ic_details_collect_pressed);
            }

        }
    }

    /**
     * Set by the isCollection response and flipped by each favorite click.
     */
    private boolean isCollect = false;

    /**
     * Uses the same token, type "2" and collectionId parameters as isCollection and addCollect.
     */
    public void delCollect(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("type", "2");
        hashMap.put("collectionId", scenicSpotId+"");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().delCollect(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode()==1){

                }
            }
        });
    }

    public void addCollect(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("type", "2");
        hashMap.put("collectionId", scenicSpotId+"");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addCollect(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // Shows the server's message whatever the response code is.
                ToastUtils.showShort(data.getMsg());
                if (data.getCode()==1){

                }
            }
        });
    }

    /**
     * Requests external-storage write and fine location together; only the callback with no
     * arguments, meaning all were granted, opens the share sheet, and the other callbacks only
     * log.
     */
    private void getPermission() {
        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};

        PermissionUtil.getInstance()
                .request(mPermissionList, new PermissionResultCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        share();
                    }

                    @Override
                    public void onPermissionGranted(String... permissionName) {
                        Log.d(TAG, "onPermissionGranted: " + permissionName);
                    }

                    @Override
                    public void onPermissionDenied(String... permissionName) {
                        Log.d(TAG, "onPermissionDenied: " + permissionName);
                    }

                    @Override
                    public void onRationalShow(String... permissionName) {
                        Log.d(TAG, "onRationalShow: " + permissionName);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to the web view and to the share SDK so that activities started by
        // either one deliver their results back to it.
        mAdvancedWebView.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    private void share() {
        UMImage image = new UMImage(aty, "http://images.example/25049273086621.png");
        UMWeb web = new UMWeb(getIntent().getStringExtra("url").replace("app=1", ""));
        web.setTitle(title);//标题
        web.setDescription("精致生活 私享旅行");//描述
        web.setThumb(image);  //缩略图
        new ShareAction(aty).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Builds the intent without a scenicSpotId, so screens opened this way never look up or toggle
     * favorites.
     */
    public static void newIntent(Context mContext, String title, String url, Boolean isNeedRightIcon) {
        Intent intent = new Intent(mContext, AdvanceH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isNeedRightIcon", isNeedRightIcon);
        mContext.startActivity(intent);
    }

    /**
     * Of these callbacks, only onError logs and only onCancel acts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                // The throwable's message is logged only for platforms outside the listed set.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Hides the soft keyboard 200 ms after a cancelled share, posted through the toolbar's
            // right icon view.
            getIvRight().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(aty);
                }
            }, 200);
        }
    };

    private View.OnClickListener mOnMapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


   /**
    * Gson target for the all-products action; only destinationId is read.
    */
   private class Destination {
        private int destinationId;

        public int getDestinationId() {
            return destinationId;
        }
    }

    /**
     * Builds a sheet with three navigation choices. The first two are shown, together with their
     * divider lines, only when their app packages are installed, and the third always opens a web
     * map URL. The sheet cannot be dismissed by touching outside it.
     */
    private void showMapDialog(final String cinemaLat, final String cinemaLng, final String cinemaName, final String cinemaAddr) {
        View root = View.inflate(this, R.layout.dialog_map, null);
        TextView tv_baidu = (TextView) root.findViewById(R.id.tv_baidu);
        View line_01 = root.findViewById(R.id.line_01);
        TextView tv_gaode = (TextView) root.findViewById(R.id.tv_gaode);
        View line_02 = root.findViewById(R.id.line_02);
        TextView tv_benji = (TextView) root.findViewById(R.id.tv_benji);
        if (Tools.isAvilible(AdvanceH5Activity.this, "com.baidu.BaiduMap")) {
            tv_baidu.setVisibility(View.VISIBLE);
            line_01.setVisibility(View.VISIBLE);
        } else {
            tv_baidu.setVisibility(View.GONE);
            line_01.setVisibility(View.GONE);
        }
        if (Tools.isAvilible(AdvanceH5Activity.this, "com.autonavi.minimap")) {
            tv_gaode.setVisibility(View.VISIBLE);
            line_02.setVisibility(View.VISIBLE);
        } else {
            tv_gaode.setVisibility(View.GONE);
            line_02.setVisibility(View.GONE);
        }

        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The first option passes latitude and longitude through unchanged.
                intent.setData(Uri.parse("baidumap://map/geocoder?location=" + cinemaLat + "," + cinemaLng));
                startActivity(intent);
            }
        });

        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second option converts the coordinates through GPSUtil first, using index 0
                // as latitude and index 1 as longitude; a non-numeric string such as "null" makes
                // parseDouble throw.
                double[] latAndlng = GPSUtil.bd09_To_Gcj02(Double.parseDouble(cinemaLat), Double.parseDouble(cinemaLng));
                Intent intent = new Intent();
                intent.setData(Uri.parse("androidamap://viewReGeo?sourceApplication=com.dranoren.yunticketin&lat=" + latAndlng[0] + "&lon=" + latAndlng[1] + "&dev=1"));
                startActivity(intent);
            }
        });
        tv_benji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third option is a plain ACTION_VIEW intent, so any installed browser or map
                // handler for the marker URL can open it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:" + cinemaLat + "," + cinemaLng + ";title:" + cinemaName + ";addr:" + cinemaAddr + "&referer=非豆"));
                startActivity(intent);
            }
        });
        // A new sheet is built on each call and stored in dialogBuilder before it is shown.
        dialogBuilder = CustomDialogBuilder.getInstance(this)
                .isCancelableOnTouchOutside(false)
                .withCustomContentView(root);

        dialogBuilder.show();
    }
}
