/*
 * Runs the login screen, which has two modes: username with password, or phone with a one-time
 * code sent by text. It also offers third-party OAuth through UMShareAPI and an authorization flow
 * handed to YunAuthorizedLogUtils. Opening the screen first clears the cached token, the login
 * flag and any stored user rows. Every successful path stores the returned token and sets
 * "islogin" in SPCache, then calls getpersonInfo. That method saves the profile and routes to
 * MainActivity. The LoginType field picks the mode; the text watcher and the mode tabs keep the
 * submit button's enabled state in step with that mode.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obterel.yunpaysdk.YunAuthorizedLogUtils;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.AuthorizeLoginModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity2 extends BaseAct implements BaseView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.image_delete_name)
    ImageView imageDeleteName;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.image_delete_psw)
    ImageView imageDeletePsw;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_phwps)
    EditText etLoginPhwps;
    @BindView(R.id.tv_sendcode)
    TextView tvSendcode;
    @BindView(R.id.tv_type_niubai)
    TextView tvTypeNiubai;
    @BindView(R.id.tv_type_phone)
    TextView tvTypePhone;
    @BindView(R.id.tv_weixin_login)
    TextView tvWeixinLogin;
    @BindView(R.id.tv_qq_login)
    TextView tvQqLogin;
    @BindView(R.id.tv_weibo_login)
    TextView tvWeiboLogin;
    @BindView(R.id.lv_login_otherplant)
    LinearLayout lvLoginOtherplant;
    @BindView(R.id.lv_logintype_number)
    LinearLayout lvLogintypeNumber;
    @BindView(R.id.lv_logintype_pws)
    LinearLayout lvLogintypePws;
    @BindView(R.id.lv_logintype_phone)
    LinearLayout lvLogintypePhone;
    @BindView(R.id.lv_logintype_phone_pws)
    LinearLayout lvLogintypePhonePws;
    @BindView(R.id.lv_tip)
    LinearLayout lvTip;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.remember_password)
    TextView rememberPassword;
    @BindView(R.id.tv_login_psw_forget)
    TextView tvLoginPswForget;
    @BindView(R.id.tv_login_regist)
    TextView tvLoginRegist;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.lv_login_message)
    LinearLayout lvLoginMessage;
    @BindView(R.id.tv_yun_login)
    TextView tvYunLogin;
    /**
     * Bottom drawables for the two mode tabs; they are rebuilt on each tab click and swapped
     * between the tabs, so the btn_login_niubai drawable always sits under the selected tab.
     */
    private Drawable dra;
    private Drawable dra2;
    /**
     * Current mode: 1 means username/password (the default), 2 means phone plus one-time code;
     * onViewClicked and checkState both branch on it.
     */
    int LoginType = 1;
    @BindView(R.id.ic_pws_visiable)
    ImageView icPwsVisiable;
    @BindView(R.id.ic_pws_unvisiable)
    ImageView icPwsUnvisiable;

    public boolean pwsIsVisiable = false;
    /**
     * Countdown subscription for the resend button; it is kept so onDestroy can unsubscribe it and
     * stop ticks reaching a destroyed view.
     */
    private Subscription time_sub;
    /**
     * Set only inside authorization, so it stays null until a third-party login button has been
     * pressed.
     */
    private UMShareAPI umShareAPI;
    private String Tag = LoginActivity2.class.getSimpleName();
    private static final String TAG = "LoginActivity";
    /**
     * Optional "loginType" extra; when it is non-null, a successful login opens MainActivity with
     * initPos "3", and back or close also reopens MainActivity.
     */
    private String loginType;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the listeners below are attached, because the @BindView
        // fields are null until it does.
        loginType = getIntent().getStringExtra("loginType");
        ButterKnife.bind(this);
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("登录");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        etName.addTextChangedListener(textWatcher);
        etPsw.addTextChangedListener(textWatcher);
        etLoginPhone.addTextChangedListener(textWatcher);
        etLoginPhwps.addTextChangedListener(textWatcher);
        // Opening this screen logs the user out locally: the login flag is cleared, the token is
        // emptied and every saved UserInfo.DataBean row is deleted.
        SPCache.putBoolean("islogin", false);
        SPCache.putString("token", "");
        UserInfo.DataBean userInfo = DataSupport.findFirst(UserInfo.DataBean.class);
        if (userInfo != null) {
            DataSupport.deleteAll(UserInfo.DataBean.class);
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the stack instead of stacking
     * another login screen; getpersonInfo relies on this when it reopens the screen.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, LoginActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * Same as the overload above, but it also passes the loginType extra that changes where a
     * successful login navigates.
     */
    public static void instance(Context context,String loginType) {
        Intent intent = new Intent(context, LoginActivity2.class);
        intent.putExtra("loginType",loginType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }




    @OnClick({R.id.ic_pws_unvisiable, R.id.ic_pws_visiable,
            R.id.tv_forget_pwd, R.id.tv_sure, R.id.tv_sendcode,
            R.id.tv_type_niubai, R.id.tv_type_phone, R.id.tv_weixin_login,
            R.id.tv_qq_login, R.id.tv_weibo_login,R.id.tv_yun_login,
            R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unmask and mask toggle: the two eye icons swap visibility, so exactly one of them is
            // clickable at a time, and pwsIsVisiable records the current state.
            case R.id.ic_pws_unvisiable:
                pwsIsVisiable = true;
                icPwsVisiable.setVisibility(View.VISIBLE);
                icPwsUnvisiable.setVisibility(View.GONE);
                etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.ic_pws_visiable:
                pwsIsVisiable = false;
                icPwsVisiable.setVisibility(View.GONE);
                icPwsUnvisiable.setVisibility(View.VISIBLE);
                etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.instance(this);
                break;
            case R.id.tv_sure:
                // Submit dispatches on the current mode; checkState has already left the button
                // disabled unless both fields of that mode are non-blank.
                if (LoginType == 1) {
                    loginByName();
                } else {
                    loginByPhone();
                }
                break;
            case R.id.tv_sendcode:
                // The phone number is checked locally before any request is sent; on failure a
                // toast is shown and no code is requested.
                if (TextUtils.isEmpty(etLoginPhone.getText().toString()) ||
                        !RegexUtils.isMobileSimple(etLoginPhone.getText())) {
                    Toast.makeText(aty, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    sendPhonePwd();
                }
                break;
            case R.id.tv_type_niubai:
                LoginType = 1;
                // checkState is called again right after switching modes, because the button state
                // computed for the other mode's fields no longer applies.
                checkState();
                dra = getResources().getDrawable(R.drawable.btn_login_niubai);
                // setCompoundDrawables draws nothing unless bounds are set, so each drawable is
                // sized to its intrinsic minimum dimensions first.
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());

                dra2 = getResources().getDrawable(R.drawable.btn_login_by_phone);
                dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());

                tvTypeNiubai.setCompoundDrawables(null, null, null, dra);
                tvTypePhone.setCompoundDrawables(null, null, null, dra2);

                tvTypeNiubai.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTypePhone.setTextColor(getResources().getColor(R.color.text_color_1));
                //显示布局
                lvLogintypeNumber.setVisibility(View.VISIBLE);
                lvLogintypePws.setVisibility(View.VISIBLE);
                //隐藏布局
                lvLogintypePhone.setVisibility(View.GONE);
                lvLogintypePhonePws.setVisibility(View.GONE);
                break;
            case R.id.tv_type_phone:
                LoginType = 2;
                checkState();
                dra = getResources().getDrawable(R.drawable.btn_login_niubai);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());

                dra2 = getResources().getDrawable(R.drawable.btn_login_by_phone);
                dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());

                tvTypeNiubai.setCompoundDrawables(null, null, null, dra2);
                tvTypePhone.setCompoundDrawables(null, null, null, dra);

                tvTypeNiubai.setTextColor(getResources().getColor(R.color.text_color_1));
                tvTypePhone.setTextColor(getResources().getColor(R.color.colorPrimary));
                //隐藏布局
                lvLogintypeNumber.setVisibility(View.GONE);
                lvLogintypePws.setVisibility(View.GONE);
                //显示布局
                lvLogintypePhone.setVisibility(View.VISIBLE);
                lvLogintypePhonePws.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_weixin_login:
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_qq_login:
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_weibo_login:
                authorization(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_regist:
                RegistActivity.instance(this);
                break;
            case R.id.tv_yun_login:
                gerYunPayAuthorize();
                break;
        }
    }

    /**
     * Shared by all four input fields; any keystroke re-evaluates the submit button for whichever
     * mode is active.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            checkState();
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Enables submit only when both fields of the active mode are non-empty after trimming. For
     * example, in mode 2 a phone value of "   " trims to empty and keeps the button disabled.
     */
    public void checkState() {
        if (LoginType == 1) {
            if (TextUtils.isEmpty(etName.getText().toString().trim()) ||
                    TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                tvSure.setEnabled(false);
            } else {
                tvSure.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(etLoginPhone.getText().toString().trim()) ||
                    TextUtils.isEmpty(etLoginPhwps.getText().toString().trim())) {
                tvSure.setEnabled(false);
            } else {
                tvSure.setEnabled(true);
            }
        }
    }

    /**
     * Sends the trimmed username, the hashed trimmed password from Md5Utils.encryptH, the stored
     * device token and terminal "2". A response code of 1 stores the returned data string as the
     * token and then fetches the profile.
     */
    public void loginByName() {
        showWaitDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("username", etName.getText().toString().trim());
        mHashMap.put("password", Md5Utils.encryptH(etPsw.getText().toString().trim()));
        mHashMap.put("deviceToken", SPCache.getString("deviceToken", ""));
        mHashMap.put("terminal", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory
                .getmHomeApi().login(mHashMap), new CallBack<ComModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The wait dialog shown at the start is dismissed on both error and response, so
                // it cannot stay open after the request ends.
                hideWaitDialog();
            }

            @Override
            public void onResponse(ComModel data) {
                hideWaitDialog();
                Toast.makeText(LoginActivity2.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    SPCache.putString("token", data.getData());
                    SPCache.putBoolean("islogin", true);
                    getpersonInfo();
                }
            }
        });
    }

    /**
     * Requests authorization parameters with an empty body, then passes clientId, version name,
     * encrypt type, sign and trade time to YunAuthorizedLogUtils.toLog; if the data is null, only
     * the message toast is shown.
     */
    public void gerYunPayAuthorize(){
        HashMap<String, String> mHashMap = new HashMap<>();
        HttpUtils.invoke(this, this, InsuranceApiFactory
                .getmHomeApi().gerYunPayAuthorize(mHashMap), new CallBack<AuthorizeLoginModel>() {
            @Override
            public void onResponse(AuthorizeLoginModel data) {
                Toast.makeText(LoginActivity2.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getData() == null) {
                    return;
                }
                YunAuthorizedLogUtils.toLog(LoginActivity2.this,data.getData().getClientId(),
                        data.getData().getVersionName(),data.getData().getEncryptType(),
                        data.getData().getSign(),data.getData().getTradeTime());
            }
        });

    }

    /**
     * Mirrors loginByName but posts the phone and the one-time code to dynamicLogin; the success
     * handling is the same.
     */
    public void loginByPhone() {
        showWaitDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("phone", etLoginPhone.getText().toString().trim());
        mHashMap.put("messageCode", etLoginPhwps.getText().toString().trim());
        mHashMap.put("deviceToken", SPCache.getString("deviceToken", ""));
        mHashMap.put("terminal", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().dynamicLogin(mHashMap), new CallBack<ComModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideWaitDialog();
            }

            @Override
            public void onResponse(ComModel data) {
                hideWaitDialog();
                Toast.makeText(LoginActivity2.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                                SPCache.putString("token", data.getData());
                        SPCache.putBoolean("islogin", true);
                        getpersonInfo();
                }
            }
        });
    }

    /**
     * interval emits 0,1,2,... once per second, and take(count + 1) keeps count + 1 ticks. The map
     * turns tick n into count - n, so for count 60 the label reads 60 after one second, counts
     * down, and the final 0 re-enables the button after 61 seconds.
     */
    public void setdownCount(final int count) {
        tvSendcode.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvSendcode.setEnabled(false);
        Action1<Long> action = new Action1<Long>() {
            @Override
            public void call(Long s) {
                // The null checks guard ticks that arrive after the views are no longer bound.
                if (s > 0 && tvSendcode != null) {
                    tvSendcode.setText(String.valueOf(s + "S后重新发送"));
                }
                if (s == 0 && tvSendcode != null) {
                    tvSendcode.setEnabled(true);
                    tvSendcode.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSendcode.setText("发送动态密码");
                }
            }
        };
        time_sub = Observable.interval(1, TimeUnit.SECONDS).take(count + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return count - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(action);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time_sub != null) {
            time_sub.unsubscribe();
        }
    }

    /**
     * The sign field is the Md5Utils.encryptH hash of the raw, untrimmed phone text with a fixed
     * suffix appended. The countdown starts only when the server answers code 1, so a failed send
     * leaves the button enabled.
     */
    public void sendPhonePwd() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("phone", etLoginPhone.getText().toString());
        mHashMap.put("sign", Md5Utils.encryptH(etLoginPhone.getText().toString().toString() + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDynamicCode(mHashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(LoginActivity2.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    setdownCount(60);
                }
            }
        });
    }

    /**
     * Starts OAuth for the chosen platform; the result comes back through umAuthListener, and
     * onActivityResult must forward to umShareAPI for that callback to fire.
     */
    public void authorization(SHARE_MEDIA share_media) {
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.doOauthVerify(this, share_media, umAuthListener);
    }

    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.e(Tag, "授权开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(LoginActivity2.this, "登录成功", Toast.LENGTH_SHORT).show();
            if (share_media == SHARE_MEDIA.QQ) {
                judgeIsbandingBefore(2, map.get("uid"));    //2：qq
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                // For WEIXIN the uid is used when present; otherwise openid is sent, so the server
                // always receives some identifier for that platform.
                if (!TextUtils.isEmpty(map.get("uid"))){    //1：微信
                    judgeIsbandingBefore(1, map.get("uid"));
                }else {
                    judgeIsbandingBefore(1, map.get("openid"));
                }
            } else {
                // Any platform other than QQ and WEIXIN, which from authorization can only be
                // SINA, is sent as type 3.
                judgeIsbandingBefore(3, map.get("uid"));    //3：微博
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.e(Tag, "授权失败" + throwable.getMessage());
            Toast.makeText(LoginActivity2.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.e(Tag, "授权取消");
        }
    };

    /**
     * Runs after every successful login path and reads the token those paths just stored in
     * SPCache. Response code 10086 reopens this screen and clears the login flag. Any other code
     * replaces the stored user row with the server's data and navigates on.
     */
    public void getpersonInfo() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory
                .getmHomeApi().getAccountInfo(mHashMap), new CallBack<UserInfo>() {

            @Override
            public void onResponse(UserInfo data) {
                if (data.getCode() == 10086) {
                    LoginActivity2.instance(LoginActivity2.this);
                    SPCache.putBoolean("islogin", false);
                } else {
                    // Existing rows are deleted before saving, so at most one UserInfo.DataBean is
                    // stored; the freshly constructed bean is immediately replaced by
                    // data.getData().
                    UserInfo.DataBean userInfo = DataSupport.findFirst(UserInfo.DataBean.class);
                    if (userInfo != null) {
                        DataSupport.deleteAll(UserInfo.DataBean.class);
                    }
                    UserInfo.DataBean userData = new UserInfo.DataBean();
                    userData = data.getData();
                    userData.save();
                    // With a loginType extra, MainActivity opens on position "3". Without one, a
                    // broadcast is sent first and MainActivity opens on position "0". In both
                    // cases goBack then closes this screen.
                    if(loginType!=null){
                        Intent intent1 = new Intent(LoginActivity2.this, MainActivity.class);
                        intent1.putExtra("initPos", "3");
                        showActivity(LoginActivity2.this,intent1);
                    }else {
                        Intent intent = new Intent();
                        intent.setAction("com.dranoren.money_visibility");    //注意：action要与接收器中过滤器中的action一致
                        sendBroadcast(intent);     //发送广播
                        Intent intent2 = new Intent(LoginActivity2.this, MainActivity.class);
                        intent2.putExtra("initPos", "0");
                        showActivity(LoginActivity2.this,intent2);
                    }

                    goBack();

                }
            }
        });
    }

    /**
     * Asks the server whether the platform id is already linked to an account. Code 1 logs in
     * directly with the returned token. Any other code opens BangDingPhoneActivity with the same
     * type and id so the user can link a phone.
     */
    public void judgeIsbandingBefore(final int type, final String id) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("loginType", type + "");
        mHashMap.put("openId", id);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                .isExist(mHashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(LoginActivity2.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    SPCache.putString("token", data.getData());
                    SPCache.putBoolean("islogin", true);
                    getpersonInfo();
                } else {
                    BangDingPhoneActivity.instance(LoginActivity2.this, type, id);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the screen was opened with a loginType extra, MainActivity is started before this
     * screen closes, so the user does not return to the screen that required login.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        if(loginType!=null){
            showActivity(aty,MainActivity.class);
        }
        goBack();
    }

    /**
     * Handles this override the same way as onBackPressed.
     */
    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick: ");
        if(loginType!=null){
            showActivity(aty,MainActivity.class);
        }
        goBack();
    }
}
