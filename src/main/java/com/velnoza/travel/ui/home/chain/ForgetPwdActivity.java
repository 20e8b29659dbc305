/*
 * Resets an account password by phone: the user requests a verification code, then submits the
 * phone, the code and a new password. One shared TextWatcher on the three input fields calls
 * checkStatue after every edit, so the submit button is enabled only while none of them is empty.
 * A successful code request starts a countdown that disables the send-code button and relabels it
 * each second until it is re-enabled at zero. The countdown subscription is kept so onDestroy can
 * stop it. The new password must match the pattern before it is hashed and sent, and a successful
 * reset closes the screen.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.Tools;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.CommonDialog;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseAct {
    /**
     * Opens this screen without extras; nothing here reads the intent.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.ic_pws_visiable)
    ImageView icPwsVisiable;
    /**
     * Tracks whether the new-password field currently shows plain text. It is flipped by the eye
     * icon.
     */
    public boolean pwsIsVisiable = false;
    private CommonDialog dialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Marks the loading page as successful straight away, since no request is made when the
        // screen opens.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("忘记密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        phoneCet.addTextChangedListener(textWatcher);
        phonePwsCet.addTextChangedListener(textWatcher);
        phoneNewPwdCet.addTextChangedListener(textWatcher);
    }

    @BindView(R.id.phone_cet)
    ClearableEditText phoneCet;
    @BindView(R.id.clearableEditText)
    ClearableEditText clearableEditText;
    @BindView(R.id.phone_pws_cet)
    ClearableEditText phonePwsCet;
    @BindView(R.id.tv_phone_sendcode)
    TextView tvPhoneSendcode;
    @BindView(R.id.phone_new_pwd_cet)
    ClearableEditText phoneNewPwdCet;
    @BindView(R.id.tv_sure)
    TextView reSetPws;
    private Subscription time_sub;
    /**
     * Accepts 6 to 16 ASCII letters and digits that are neither all digits nor all letters: abc123
     * passes, 123456 and abcdef fail, and abc12 is too short.
     */
    Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkStatue();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.tv_phone_sendcode, R.id.tv_sure, R.id.ic_pws_visiable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_pws_visiable:
                // Toggles masking for the new-password field only and swaps the icon to match. The
                // verification-code field is not affected.
                if(pwsIsVisiable){
                    pwsIsVisiable = false ;
                    icPwsVisiable.setImageResource(R.mipmap.ic_login_hide_normal);
                    phoneNewPwdCet.setTransformationMethod(PasswordTransformationMethod.getInstance()) ;
                    Tools.setEditTextCursorLocation(phoneNewPwdCet);
                }else {
                    pwsIsVisiable = true ;
                    icPwsVisiable.setImageResource(R.mipmap.ic_login_hide_pressed);
                    phoneNewPwdCet.setTransformationMethod(HideReturnsTransformationMethod.getInstance()) ;
                    Tools.setEditTextCursorLocation(phoneNewPwdCet);
                }
                break;
            case R.id.tv_phone_sendcode:
                // Blocks the request when the number is empty or fails RegexUtils.isMobileSimple.
                // Both cases show the same prompt.
                if (TextUtils.isEmpty(phoneCet.getText().toString()) || !RegexUtils.isMobileSimple(phoneCet.getText().toString())) {
                    Toast.makeText(aty, "请填写手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //发送验证码
                sendPhonePwd();
                break;
            case R.id.tv_sure:
                //重新设置密码
                reSetPws();
                break;
        }
    }

    /**
     * Only checks that each field is non-empty. The phone is checked when a code is requested, and
     * the password format is checked on submit.
     */
    public void checkStatue() {
        if (!TextUtils.isEmpty(phoneCet.getText().toString()) && !TextUtils.isEmpty(phonePwsCet.getText().toString())
                && !TextUtils.isEmpty(phoneNewPwdCet.getText().toString())) {
            reSetPws.setEnabled(true);
        } else {
            reSetPws.setEnabled(false);
        }
    }

    /**
     * Disables the send button and counts down from count to 0, one step per second.
     */
    public void setdownCount(int count) {
        tvPhoneSendcode.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvPhoneSendcode.setEnabled(false);
        Action1<Long> action = new Action1<Long>() {
            @Override
            public void call(Long s) {
                // The null checks keep ticks from touching a bound view that has been cleared.
                if (s > 0 && tvPhoneSendcode != null) {
                    tvPhoneSendcode.setText(String.valueOf(s + "S后重新发送"));
                }
                if (s == 0 && tvPhoneSendcode != null) {
                    tvPhoneSendcode.setEnabled(true);
                    tvPhoneSendcode.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvPhoneSendcode.setText("发送验证码");
                }
            }
        };
        // interval emits 0, 1, 2 and so on, one per second; take keeps count + 1 ticks, and map
        // turns tick n into count − n. For 60, the labels run from 60S down to 1S, and the button
        // returns at the 61st second with value 0.
        time_sub = Observable.interval(1, TimeUnit.SECONDS).take(count + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(action);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks reach the views after the activity is destroyed.
        if (time_sub != null && !time_sub.isUnsubscribed()) {
            time_sub.unsubscribe();
        }
        super.onDestroy();
    }

    public void sendPhonePwd() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phoneCet.getText().toString());
        // The sign is the phone number with a fixed suffix appended, passed through
        // Md5Utils.encryptH.
        hashMap.put("sign", Md5Utils.encryptH(phoneCet.getText().toString().toString()+"nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getFindPasswordCode(hashMap),
                new CallBack<ComModel>() {
                    @Override
                    public void onResponse(ComModel data) {
                        // Only a response code of 1 starts the 60-second countdown. The server's
                        // message is toasted either way.
                        if(data.getCode() ==1){
                            setdownCount(60);
                        }
                        Toast.makeText(ForgetPwdActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void reSetPws() {
        // Because the pattern is anchored at both ends, find succeeds only when the whole password
        // fits it.
        Matcher matcher = pattern.matcher(phoneNewPwdCet.getText().toString());
        if (!matcher.find()) {
            Toast.makeText(aty, "新密码格式错误，请输入6到16位数字密码组合", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("phone", phoneCet.getText().toString());
            hashMap.put("messageCode", phonePwsCet.getText().toString());
            // Only the new password is hashed with Md5Utils.encryptH. The phone and verification
            // code go as typed.
            hashMap.put("newPassWord", Md5Utils.encryptH(phoneNewPwdCet.getText().toString().toString()));
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePsd(hashMap),
                    new CallBack<ComModel>() {
                        @Override
                        public void onResponse(ComModel data) {
                            Toast.makeText(ForgetPwdActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                            // The server's message is toasted first, and only code 1 closes the
                            // screen. On other codes the fields stay filled, so the user can
                            // correct them and retry.
                            if(data.getCode() ==1){
                                goBack();
                            }
                        }
                    });
        }
    }
}
