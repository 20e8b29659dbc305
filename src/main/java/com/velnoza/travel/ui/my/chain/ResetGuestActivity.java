/*
 * Lets the user restart their gesture password after confirming the phone number stored for the
 * current user. init reads that number from the local database, and the send button calls
 * getResetGesturesCode, which asks the server for an SMS code and starts a 60-second resend
 * countdown. The confirm button checks that the code has six characters, then
 * gestures_verifySmsCode sends it with the saved login token. On success it opens
 * SetsecretActivity in reset mode with the code. time_sub holds the countdown so onDestroy can
 * cancel it.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 重置手势密码
 */

public class ResetGuestActivity extends BaseAct {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    ClearableEditText tvCode;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Holds the countdown from setdownCount so that onDestroy can stop the ticks once the screen
     * is gone.
     */
    private Subscription time_sub;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting_pws_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("重置手势密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Loads the first stored user record, whose phone is the number that both requests on this
        // screen are sent for.
        UserInfo.DataBean us = DataSupport.findFirst(UserInfo.DataBean.class);
        // With no stored phone there is nothing to send a code to, so the screen is asked to
        // close.
        if (TextUtils.isEmpty(us.getPhone())){
            finish();
        }
        tvPhone.setText(us.getPhone());
    }

    @OnClick({R.id.tv_code_phone, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_phone:
                getResetGesturesCode();
                break;
            case R.id.tv_sure:
                // Exactly six characters are required before contacting the server; five digits,
                // for example, only shows the error toast.
                if (tvCode.getText().length() != 6) {
                    Toast.makeText(aty, "输入的验证码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                gestures_verifySmsCode();
                break;
        }
    }

    /**
     * Disables the send button and counts down on its label. interval emits 0,1,2,… one second
     * apart, take keeps count+1 of them, and the map turns each into count minus the tick. For
     * count 60 the action gets 60,59,…,0, the last about 61 seconds after the call.
     */
    public void setdownCount(final int count) {
        tvCodePhone.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvCodePhone.setEnabled(false);
        Action1 action = new Action1<Long>() {
            @Override
            public void call(Long s) {
                    // Positive values show the seconds left; the null check skips updates once the
                    // views are unbound.
                    if (s > 0 && tvCodePhone != null) {
                        tvCodePhone.setText(String.valueOf(s + "S后重新发送"));
                    }
                // The final value 0 re-enables the button, restores its colour and label, and lets
                // another code be requested.
                if (s == 0 && tvCodePhone != null) {
                    tvCodePhone.setEnabled(true);
                    tvCodePhone.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvCodePhone.setText("发送短信验证码");
                }

            }
        };
        // subscribeOn moves the timer off the main thread, while observeOn delivers every value on
        // it as the view updates need.
        time_sub = Observable.interval(1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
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

    public void getResetGesturesCode() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", tvPhone.getText().toString());
        // Sends the phone and a Md5Utils.encryptH hash of the phone with a fixed suffix appended.
        hashMap.put("sign", Md5Utils.encryptH(tvPhone.getText().toString().toString() + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getResetGesturesCode(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(ResetGuestActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                // The countdown starts whenever this callback runs, whatever data.getCode() is.
                setdownCount(60);
            }

        });
    }

    /**
     * Sends the saved token (an empty string if none is saved), the phone and the typed code. Only
     * a reply code of 1 counts as success.
     */
    public void gestures_verifySmsCode() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("phone", tvPhone.getText().toString());
        hashMap.put("messageCode", tvCode.getText().toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().gestures_verifySmsCode(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(ResetGuestActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    // Passes the trimmed code on to SetsecretActivity, and finish keeps Back from
                    // returning to this step.
                    SetsecretActivity.instance(ResetGuestActivity.this, SetsecretActivity.TYPE_RESET, tvCode.getText().toString().trim());
                    finish();
                }
            }

        });
    }


    /**
     * Needs no extras because the phone comes from the stored user record.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, ResetGuestActivity.class);
        context.startActivity(intent);
    }
}
