/*
 * A settings screen. It reads the login flag from SPCache once in init and uses that snapshot to
 * enable the logout row and to send the password and third-party-login rows either to their pages
 * or to LoginActivity2. Logout clears the stored flag and token, deletes any stored
 * UserInfo.DataBean rows through LitePal, and returns to MainActivity. The cache size in tv_clear
 * is recomputed from the application cache folder on every onResume. The clear-cache row opens a
 * confirm dialog whose confirm button runs ClearCacheTask, which deletes off the main thread and
 * then resets the label. The message switch only flips a local icon and the messageIsOpen field.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.CacheClearTools;
import com.velnoza.travel.tool.CacheUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.CustomDialogBuilder;

import java.io.File;

import org.litepal.crud.DataSupport;

public class AppSettingActivity extends BaseAct {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_new_band)
    RelativeLayout rlNewBand;

    /**
     * init reads this before any toggle, so the switch icon always starts from this initial false
     * value; toggling in onViewClicked changes only this field and the icon.
     */
    public boolean messageIsOpen = false;
    @BindView(R.id.rl_loginout)
    TextView rlLoginout;
    /**
     * Snapshot taken once in init and not re-read in onResume, so routing and the logout row's
     * enabled state reflect the login state at creation time.
     */
    private boolean islogin;
    @BindView(R.id.re_clear)
    RelativeLayout reClear;
    private TextView tv_clear;
    /**
     * Assigned in onResume; ClearCache reads it for the dialog message, which works because
     * onResume always runs before the user can tap the row.
     */
    private File file;
    @BindView(R.id.rl_pws_setting)
    RelativeLayout rlPwsSetting;
    @BindView(R.id.rl_third_login)
    RelativeLayout rlThirdLogin;
    private CustomDialogBuilder customDialogBuilder;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_appsetting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Read before the code below, which branches on it to enable or disable the logout row.
        islogin = SPCache.getBoolean("islogin", false);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        // Logout is handled by this listener; the switch in onViewClicked has no case for
        // rl_loginout.
        loadingPageView.findViewById(R.id.rl_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPCache.putBoolean("islogin", false);
                SPCache.putString("token", "");
                // The findFirst check skips deleteAll when no UserInfo.DataBean row is stored;
                // when rows exist, every row of that table is removed.
                if (DataSupport.findFirst(UserInfo.DataBean.class)!=null){
                    DataSupport.deleteAll(UserInfo.DataBean.class);
                }
                // Starting MainActivity and then calling finish takes the settings screen off the
                // back stack, so Back does not return here after logout.
                Intent intent = new Intent(AppSettingActivity.this, MainActivity.class);
                AppSettingActivity.this.startActivity(intent);
                finish();
            }
        });
        // Makes the icon match messageIsOpen before the user can toggle it.
        if (messageIsOpen) {
            imgMessage.setImageResource(R.mipmap.ic_general_switch_pressed);
        } else {
            imgMessage.setImageResource(R.mipmap.ic_general_switch_normal);
        }
        tv_clear = (TextView) loadingPageView.findViewById(R.id.tv_clear);
        reClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClearCache();
            }
        });


        // A disabled view does not perform clicks, so when not logged in, tapping the logout row
        // does nothing.
        if (!islogin) {
            loadingPageView.findViewById(R.id.rl_loginout).setEnabled(false);
        } else {
            loadingPageView.findViewById(R.id.rl_loginout).setEnabled(true);
        }

    }

    /**
     * Static launcher; it needs no extras because all state comes from SPCache and the cache
     * folder.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, AppSettingActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.rl_message, R.id.rl_new_band,R.id.rl_pws_setting,R.id.rl_third_login,R.id.rl_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                // The icon is chosen from the old value, and the flag is flipped afterwards, so
                // false shows the pressed icon and becomes true.
                if (messageIsOpen) {
                    imgMessage.setImageResource(R.mipmap.ic_general_switch_normal);
                } else {
                    imgMessage.setImageResource(R.mipmap.ic_general_switch_pressed);
                }
                messageIsOpen = !messageIsOpen;
                break;
            case R.id.rl_new_band:
                AboutNiuBaiActivity.instance(this);
                break;
            case R.id.rl_pws_setting:
                // When not logged in, the user is sent to LoginActivity2 instead; islogin is not
                // refreshed on return.
                if (islogin){
                    LoginPwsSettingActivity.instance(this);
                }else {
                    LoginActivity2.instance(this);
                }

                break;
            case R.id.rl_third_login:
                if (islogin){
                    ThirdLoginManageActivity.instance(this);
                }else {
                    LoginActivity2.instance(this);
                }

                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so the size label follows any cache growth while the user was
        // elsewhere; CacheUtils returns the folder path as a string.
        file = new File(CacheUtils.getApplicationCache(this));
        tv_clear.setText(CacheClearTools.getFormatSize(CacheClearTools.getFolderSize(file)));
    }
    private void ClearCache() {
        // The dialog message embeds the size measured now from file; touching outside does not
        // dismiss it, so only the two buttons close it.
        customDialogBuilder = new CustomDialogBuilder(aty).isCancelableOnTouchOutside(false)
                .withTitle("清除缓存").withMessage("目前缓存共有" + CacheClearTools.getFormatSize(CacheClearTools.getFolderSize(file)) + "\n\n是否确认清除？")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                })
                .withComfirmText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                        // The dialog is dismissed before the task starts; the activity is passed
                        // as the single Context that doInBackground reads as contexts[0].
                        new ClearCacheTask().execute(AppSettingActivity.this);
                    }
                });
        customDialogBuilder.show();
    }

    /**
     * Declared as an inner class so its callbacks can call the activity's showWaitDialog,
     * hideWaitDialog and tv_clear directly; onPreExecute and onPostExecute run on the main thread
     * around doInBackground.
     */
    class ClearCacheTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        protected Void doInBackground(Context... contexts) {
            // Runs on the background thread, so a large cache folder does not block the UI while
            // it is deleted.
            CacheClearTools.deleteFolderFile(CacheUtils.getApplicationCache(contexts[0]), false);
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            hideWaitDialog();
            ToastUtils.showShort("缓存清除成功");
            // The label is set to the literal "0 KB" rather than measuring the folder again; the
            // next onResume will recompute it.
            tv_clear.setText("0 KB");
        }
    }

}
