/*
 * Binds a phone number to a third-party login and then signs the user in. The send-code button
 * requests an SMS code and, on success, locks itself for a 60-second countdown held in time_sub.
 * Confirm posts the phone, the code, the loginType and openId from the intent, and the cached
 * deviceToken. A code-1 reply stores the returned token and login flag. getpersonInfo reads that
 * token, replaces the local UserInfo.DataBean row and opens MainActivity.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 三方账号（1 微信 2 QQ 3 微博 4 云付通）首次登录：绑定手机号后登录
 */
public class BangDingPhoneActivity extends BaseAct {
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_phone_code)
    EditText tv_phone_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.tv_regist_agreed)
    TextView tv_regist_agreed;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private int loginType;
    private String openId;
    private Subscription time_sub;

    /**
     * Starter for this screen; its two extras are the only source of loginType and openId read in
     * init, so skipping it leaves loginType 0 and openId null.
     */
    public static void instance(Context context, int loginType, String openId) {
        Intent intent = new Intent(context, BangDingPhoneActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bangding_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHasBack();
        setTitle("绑定手机号");
        loginType = getIntent().getIntExtra("loginType", 0);
        openId = getIntent().getStringExtra("openId");
        tv_send_code.setOnClickListener(this);
        tv_regist_agreed.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The phone text is read once before the switch, so the send-code and confirm branches
        // check the same value.
        String phone = getInputStr(tv_phone);
        switch (v.getId()) {
            case R.id.tv_send_code:
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("请填写正确的手机号码");
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.tv_regist_agreed:
                Html5Activity.newIntent(aty, "注册协议", Constants.registerProtocal, false);
                break;
            case R.id.tv_sure:
                // Confirm needs a phone that passes the same simple mobile check as send-code,
                // plus any non-empty code; the code's format is left to the server.
                if (!RegexUtils.isMobileSimple(phone) || TextUtils.isEmpty(getInputStr(tv_phone_code))) {
                    ToastUtils.showShort("请填写手机号码和验证码");
                } else {
                    bindingPhone(phone);
                }
                break;
        }
    }

    private void sendCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The request is signed with Md5Utils.encryptH over the phone followed by a fixed suffix,
        // so the signature depends on the phone alone.
        map.put("sign", Md5Utils.encryptH(phone + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getBindingCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort(data.getMsg());
                // The server message is toasted whatever the code; only code 1 starts the lockout,
                // so a rejected request leaves the button clickable.
                if (data.getCode() == 1) {
                    tv_send_code.setEnabled(false);
                    // interval emits 0, 1, 2, … once a second and take(60) stops after value 59,
                    // so the lockout lasts 60 seconds; observeOn moves each tick to the main
                    // thread because the lambda touches views.
                    time_sub = Observable.interval(1, TimeUnit.SECONDS).take(60)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                // Worked through: tick 0 shows "59S后重新发送", tick 58 shows
                                // "1S后重新发送", and tick 59, the last, shows "重新发送" and re-enables
                                // the button.
                                tv_send_code.setText(s < 59 ? (59 - s) + "S后重新发送" : "重新发送");
                                tv_send_code.setEnabled(s == 59);
                            });
                }
            }
        });
    }

    private void bindingPhone(String phone) {
        showWaitDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("messageCode", getInputStr(tv_phone_code));
        map.put("loginType", loginType + "");
        map.put("openId", openId);
        map.put("deviceToken", SPCache.getString("deviceToken", ""));
        map.put("terminal", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().bindingPhone(map), new CallBack<ComModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideWaitDialog();
            }

            @Override
            public void onResponse(ComModel data) {
                hideWaitDialog();
                ToastUtils.showShort(data.getMsg());
                if (data.getCode() == 1) {
                    // The token must be stored before getpersonInfo runs, because that method
                    // reads it back from SPCache rather than taking it as an argument.
                    SPCache.putString("token", data.getData());
                    SPCache.putBoolean("islogin", true);
                    getpersonInfo();
                }
            }
        });
    }

    private void getpersonInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(map), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                // Deleting every stored UserInfo.DataBean before saving keeps at most one cached
                // account row, the one just fetched.
                DataSupport.deleteAll(UserInfo.DataBean.class);
                data.getData().save();
                showActivity(aty, MainActivity.class);
                // finish removes this screen, so Back from MainActivity does not return to the
                // binding form.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time_sub stays null until a code request succeeds; unsubscribing stops pending ticks
        // from touching views of a destroyed activity.
        if (time_sub != null) {
            time_sub.unsubscribe();
        }
    }
}
