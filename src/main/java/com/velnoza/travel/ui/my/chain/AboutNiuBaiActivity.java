/*
 * Shows the app's about screen: the installed version label, rows that open web pages in
 * Html5Activity, a server version check and a share action on the toolbar's right icon. init
 * points every row's click listener at this activity, and onClick sends each view id to its
 * action. getVersionUpdate asks the server about the installed version code. When an update is
 * reported, it stores the download link in the url field and shows an optional or mandatory update
 * dialog. That dialog's confirm button calls sendUpdateVersionRequest, which opens the stored
 * link, so url is only meaningful after such a response. Sharing runs only after the permission
 * request reports every permission granted.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.KeyboardUtils;
import com.velnoza.travel.tool.TDevice;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.adapter.UpdateAdapter;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.VersionModel;
import com.velnoza.travel.widget.ShareDialog;
import com.velnoza.travel.widget.UpdateVersionDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.functions.Func1;

/**
 * description：关于非豆旅行页面
 */
public class AboutNiuBaiActivity extends BaseAct {

    /**
     * Shows the version string from TDevice.getVersion, formatted into the label in init.
     */
    private TextView tv_code;
    /**
     * Download link from the last version response whose state was "1"; it stays null until then
     * and is read by sendUpdateVersionRequest.
     */
    private String url;
    private ShareDialog shareDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_niubai;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于非豆旅行");
        // The page loads nothing up front, so the loading view is forced to the success state to
        // show the content at once.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarRighticon(R.mipmap.ic_details_sharet_bg);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        tv_code = loadingPageView.findViewById(R.id.tv_code);
        tv_code.setText(String.format("版本号:%s", TDevice.getVersion(aty)));
        // The four rows share this activity as their listener; onClick tells them apart by view
        // id.
        loadingPageView.findViewById(R.id.rl_user_phone).setOnClickListener(this);
        loadingPageView.findViewById(R.id.lv_copany).setOnClickListener(this);
        loadingPageView.findViewById(R.id.lv_shopph).setOnClickListener(this);
        loadingPageView.findViewById(R.id.lv_secrete).setOnClickListener(this);
    }

    public static void instance(Context context) {
        Intent intent = new Intent(context, AboutNiuBaiActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Lets BaseAct handle its own views before the switch checks this screen's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_user_phone://版本更新
             getVersionUpdate();
                break;
            case R.id.lv_copany://公司介绍
                Html5Activity.newIntent(aty, "公司介绍", "http://app.company.example/fdly/#/aboutUs", false);
                break;
            case R.id.lv_shopph://营业执照
                Html5Activity.newIntent(aty, "营业执照", "http://app.company.example/fdly/#/businessLicence", false);
                break;
            case R.id.lv_secrete://隐私政策
                Html5Activity.newIntent(aty, "隐私政策", "http://app.company.example/fdly/#/privacyPolicy", false);
                break;
            case R.id.iv_custom_toolbar_right:
                // Storage and fine location are requested together; only the no-argument granted
                // callback shares, and denial or rationale callbacks do nothing.
                String[] mPermissionList = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};
                PermissionUtil.getInstance().request(mPermissionList, new PermissionResultCallBack() {
                    @Override
                    public void onPermissionGranted() {//去分享
                        share();
                    }

                    @Override
                    public void onPermissionGranted(String... permissions) {

                    }

                    @Override
                    public void onPermissionDenied(String... permission) {

                    }

                    @Override
                    public void onRationalShow(String... permission) {

                    }
                });
                break;
        }
    }

    private void share() {
        // Thumbnail image for the shared web card.
        UMImage image = new UMImage(aty, "http://oss.company.example/25049273086621.png");
        // Reads the first locally stored user row to build the referral link.
        UserInfo.DataBean userInfo = DataSupport.findFirst(UserInfo.DataBean.class);
        // The referral parameter is the stored phone, or empty when there is no user row or no
        // phone, so the link is always built; a user with an empty phone yields "recommendId="
        // with nothing after it.
        UMWeb web = new UMWeb(String.format("http://mweb.company.example/cpxl/#/register?recommendId=%s", userInfo == null || TextUtils.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone()));
        web.setTitle("非豆旅行");//标题
        web.setDescription("精致生活 私享旅行");//描述
        web.setThumb(image);
        // The share sheet lists only the two WeChat targets and reports back through
        // umShareListener.
        new ShareAction(aty)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open();
    }


    /**
     * Share outcome listener; every finishing callback (result, error, cancel) first hides the
     * wait dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideWaitDialog();
            // WEIXIN_FAVORITE is matched by enum name rather than by constant.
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
            hideWaitDialog();
            // The error message is logged only for platforms outside this excluded set, and only
            // when a throwable was passed.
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
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideWaitDialog();
            // Hiding the keyboard is posted on the toolbar's right icon with a 200 ms delay, so it
            // runs on the UI thread after the cancel callback has returned.
            getIvRight().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(aty);
                }
            }, 200);
        }
    };

    /**
     * 获取更新
     */
    public void getVersionUpdate() {
        // type is sent as "2", and versionNum is the installed versionCode as a string.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf("2"));
        params.put("versionNum",getInstalledVersionCode());
        // The map step passes the model through unchanged before HttpUtils delivers it to the
        // callback.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAppVersion(params)
                .map(new Func1<VersionModel, VersionModel>() {
                    @Override
                    public VersionModel call(VersionModel model) {
                        return model;
                    }
                }), new CallBack<VersionModel>() {
            // Kept in the callback so the button listeners can dismiss the dialog they were built
            // into.
            private UpdateVersionDialogBuilder customDialogBuilder;

            @Override
            public void onResponse(VersionModel data) {
                // State "1" means an update exists; any other state, or null data, gives the
                // "already latest" toast.
                if (data!=null&&data.getData().getState().equals("1")){
                    url=data.getData().getUrl();
                    // isUpdate 1 builds an optional dialog with a cancel button, 2 builds a
                    // mandatory one without it, and any other value shows nothing.
                    if (data.getData().getIsUpdate() == 1) {
                        //非强制更新
                        View view = LayoutInflater.from(aty).inflate(R.layout.update_item, null);
                        // The release notes from getExplain fill a vertical RecyclerView used as
                        // the dialog's custom content.
                        RecyclerView rv = view.findViewById(R.id.rv_update);
                        UpdateAdapter uadapter = new UpdateAdapter(data.getData().getExplain());
                        rv.setLayoutManager(new LinearLayoutManager(aty));
                        rv.setAdapter(uadapter);
                        customDialogBuilder = new UpdateVersionDialogBuilder(aty)
                                .isCancelableOnTouchOutside(false)
                                .MandatoryUpdate(false)
                                .withCustomContentView(view)
                                .withMessage("发现新版本是否立即更新？")
                                .withCancelText("以后再说", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel only closes the dialog; url stays set but nothing
                                        // is opened.
                                        customDialogBuilder.dismiss();
                                    }
                                })
                                .withComfirmText("立即更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialogBuilder.dismiss();
                                        // Dismisses first, then hands the stored url to a viewer
                                        // app.
                                        sendUpdateVersionRequest();
                                    }
                                });
                        customDialogBuilder.show();
                    } else if (data.getData().getIsUpdate() == 2) {
                        //强制更新
                        View view = LayoutInflater.from(aty).inflate(R.layout.update_item, null);
                        // Same notes list as the optional case; only the flags, message and lack
                        // of a cancel button differ.
                        RecyclerView rv = view.findViewById(R.id.rv_update);
                        UpdateAdapter uadapter = new UpdateAdapter(data.getData().getExplain());
                        rv.setLayoutManager(new LinearLayoutManager(aty));
                        rv.setAdapter(uadapter);
                        customDialogBuilder = new UpdateVersionDialogBuilder(aty)
                                .isCancelableOnTouchOutside(false)
                                .MandatoryUpdate(true)
                                .withCustomContentView(view)
                                .withMessage("新版本有重大更新，是否立即更新？")
                                .withComfirmText("立即更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialogBuilder.dismiss();
                                        sendUpdateVersionRequest();
                                    }
                                });
                        customDialogBuilder.show();
                    }
                }else {
                 // Shown for any response that does not report state "1".
                 ToastUtils.showShort("已是最新版本");
                }
            }

        });
    }
    /**
     * Returns the installed versionCode as a string; if the package manager can't find this
     * package, a fixed code string is returned instead.
     */
    private String getInstalledVersionCode() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "3102";
        }
    }

    /**
     * Opens url with ACTION_VIEW, so whatever app handles that link performs the download; url
     * must already be set by a version response.
     */
    private void sendUpdateVersionRequest() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
