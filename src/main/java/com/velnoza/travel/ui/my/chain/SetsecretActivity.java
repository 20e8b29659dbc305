/*
 * Wallet gesture-password screen driven by the "type" extra: setting, opening, closing or
 * resetting. GestureLockView reports each drawn pattern as a string; patterns shorter than four
 * are rejected at once. Setting and resetting need two equal drawings, and the hash of the pattern
 * then goes to the set or reSet call, with reset also sending the stored phone and the "msg" SMS
 * code. Opening and closing send a single drawing. Closing counts server failures and logs the
 * user out when the count runs out. Successful set, open and close calls hand the mode back to the
 * caller through setResult before finishing.
 */
package com.velnoza.travel.ui.my.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.guesturelock.GestureLockView;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * 设置钱包手势密码
 */

public class SetsecretActivity extends BaseAct {
    /**
     * Mode values passed as the "type" extra; no case handles 0, so without the extra, patterns of
     * four or more do nothing.
     */
    public static final int TYPE_SETTING = 1;
    public static final int TYPE_OPEN = 2;
    public static final int TYPE_CLOSE = 3;
    public static final int TYPE_RESET = 4;
    @BindView(R.id.textView_desc)
    TextView tvDesc;
    @BindView(R.id.lock)
    GestureLockView glv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget_guesture)
    TextView tv_forget_guesture;
    private int type = 0;
    /**
     * Close attempts left; each close response with code 500 lowers it. For example, starting at
     * 5, the fourth failure reports 1 left and the fifth logs out.
     */
    private int repidNum = 5;
    /**
     * The first drawing in set or reset mode; null or empty means the next drawing is the first.
     */
    private String mFirstPwd;
    /**
     * The stored user, loaded in initData; reSetPws reads the phone number from it.
     */
    private UserInfo.DataBean mUser;

    @Override
    protected int getContentLayout() {
        return R.layout.setsecret;
    }

    @Override
    protected void initData() {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);

        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置钱包手势密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Loaded once per screen, so the phone sent on reset is whatever was stored when the
        // screen opened.
        mUser = DataSupport.findFirst(UserInfo.DataBean.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The mode is read before initView because initPwdByType and the gesture callback both
        // branch on it.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }


    private void initView() {
        initPwdByType();
        //手势密码回调
        glv.setCallback(new GestureLockView.GestureLockCallback() {
            @Override
            public void onFinish(String pwdString, GestureLockView.Result result) {
                // For example, a pattern string of length 3 is marked wrong with a toast, and no
                // mode logic runs.
                if (pwdString.length() < 4) {
                    result.setRight(false);
                    Toast.makeText(SetsecretActivity.this, "至少连接4个点", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (type) {
                    case TYPE_SETTING:
                    case TYPE_RESET:
                        // First drawing: remember it and offer "重设" on the toolbar, whose click
                        // calls initPwdByType and clears mFirstPwd.
                        if (TextUtils.isEmpty(mFirstPwd)) {
                            //首次输入
                            mFirstPwd = pwdString;
                            tvTitle.setText("再次输入手势密码");
                            setBarRightText("重设");
                            //给第一次结果状态
                            result.setRight(true);
                            show("再次输入手势密码");

                        } else if (pwdString.equals(mFirstPwd)) {
                            //二次输入且相同
                            if (type == TYPE_SETTING) {
                                // Only matching second drawings reach the server; set and reset
                                // differ only in endpoint and extra fields.
                                setPws(pwdString);
                            }else if (type == TYPE_RESET){
                                reSetPws(pwdString);
                            }
                            // The drawing is shown as correct before the server replies; a server
                            // failure leaves mFirstPwd set, so the next drawing is compared with
                            // it again.
                            result.setRight(true);
                        } else {
                            //二次输入不相同
                            show("两次设置的密码不一致");
                            // A mismatch keeps mFirstPwd, so the user keeps trying to match the
                            // first drawing until it is reset.
                            result.setRight(false);
                        }
                        break;
                    // Open and close mark the drawing right at once; whether it is accepted is
                    // decided only by the server response.
                    case TYPE_OPEN:
                        result.setRight(true);
                        openPws(pwdString);
                        break;
                    case TYPE_CLOSE:
                        result.setRight(true);
                        closePws(pwdString);
                        break;
                }
            }
        });
    }


    /**
     * Each case clears mFirstPwd and the right toolbar text and hides the forgot link; the cases
     * differ only in title and prompt text.
     */
    private void initPwdByType() {
        switch (type) {
            case TYPE_SETTING: {
                setTitle("设置钱包手势密码");
                tvTitle.setText("输入手势密码");
                setBarRightText("");
                mFirstPwd = null;
                tv_forget_guesture.setVisibility(View.GONE);
            }
            break;
            case TYPE_OPEN: {
                setTitle("开启钱包手势密码");
                tvTitle.setText("请输入原手势密码");
                setBarRightText("");
                mFirstPwd = null;
                tv_forget_guesture.setVisibility(View.GONE);
            }
            break;
            case TYPE_CLOSE: {
                setTitle("关闭钱包手势密码");
                tvTitle.setText("请输入原手势密码");
                setBarRightText("");
                mFirstPwd = null;
                tv_forget_guesture.setVisibility(View.GONE);
            }
            break;
            case TYPE_RESET: {
                setTitle("重置钱包手势密码");
                tvTitle.setText("输入手势密码");
                setBarRightText("");
                mFirstPwd = null;
                tv_forget_guesture.setVisibility(View.GONE);
            }
            break;

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_custom_toolbar_right:
                // The right toolbar button restarts the current mode, dropping the first drawing.
                initPwdByType();
                break;
        }
    }

    /**
     * Appending "" turns a null message into the text "null" instead of failing.
     */
    private void show(String text) {
        Toast.makeText(this, text + "", Toast.LENGTH_LONG).show();
    }


    /**
     * 设置密码
     */
    public void setPws(final String pws) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        // Only the hash of the pattern is sent.
        hashMap.put("gestures", Md5Utils.encryptH(pws));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().set(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(SetsecretActivity.this, data.getMsg() + "", Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    Intent intent = new Intent();
                    // The mode is returned as "result" with result code 1, which reaches the
                    // caller because instance(Activity,int) starts this screen for a result.
                    intent.putExtra("result", type);
                    setResult(1, intent);
                    finish();

                }
            }
        });
    }

    /**
     * 重置密码
     */
    public void reSetPws(final String pws) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("phone", mUser.getPhone());
        // The SMS code comes from the "msg" extra set by instance(Context,int,String); reset sets
        // no activity result.
        hashMap.put("messageCode", getIntent().getStringExtra("msg"));
        hashMap.put("gestures", Md5Utils.encryptH(pws));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().reSet(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(SetsecretActivity.this, data.getMsg() + "", Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * 关闭密码
     */
    public void closePws(final String pws) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("gestures", Md5Utils.encryptH(pws));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().close(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // Only code 500 counts as a wrong pattern; any other code shows the server
                // message.
                if (data.getCode() == 500) {
                    repidNum--;
                    if (repidNum == 0) {
                        // Logout: clears the login flag and token, deletes the stored user records
                        // and opens MainActivity.
                        SPCache.putBoolean("islogin", false);
                        SPCache.putString("token", "");
                        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
                            DataSupport.deleteAll(UserInfo.DataBean.class);
                        }
                        Intent intent = new Intent(SetsecretActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(SetsecretActivity.this, "密码错误，还可输入" + repidNum + "次", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SetsecretActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Success returns the mode to the caller in the same way setPws does.
                if (data.getCode() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("result", type);
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 开启密码
     */
    public void openPws(final String pws) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        // Open sends the same fields as close, but has no attempt counter.
        hashMap.put("gestures", Md5Utils.encryptH(pws));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().open(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(SetsecretActivity.this, data.getMsg() + "", Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("result", type);
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }


    /**
     * 打开该Activity的入口
     *
     * @param context
     */
    public static void instance(Activity context, int type) {
        // Started with request code 0, so the setResult calls in set, open and close reach the
        // caller's onActivityResult.
        Intent intent = new Intent(context, SetsecretActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 0);
    }


    /**
     * 打开该Activity的入口
     *
     * @param context
     */
    public static void instance(Context context, int type, String msg) {
        // Plain start with no result; it carries the SMS code as "msg", which reSetPws sends as
        // messageCode.
        Intent intent = new Intent(context, SetsecretActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }
}
