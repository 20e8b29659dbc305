/*
 * Collects a custom-trip request. Trip details arrive as string intent extras, and the user types
 * needs, a contact name, a phone number and an SMS code. The toolbar submit button posts
 * everything through HttpUtils to addPrivateCustom. The code button first requests an SMS code via
 * personalTailor; on success it starts a countdown that keeps the button disabled until it reaches
 * zero. The toolbar back icon and the back key both go through a confirmation dialog, and the
 * countdown subscription is kept in a field so onDestroy can cancel it.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.chain.CunstomResultActivity;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.CustomDialogBuilder;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ContactActivity extends BaseAct {

    private EditText et_input_need;
    private ClearableEditText et_name;
    private ClearableEditText et_phone;
    private ClearableEditText et_code;
    private TextView nums_tv;
    private CustomDialogBuilder customDialogBuilder;
    private TextView tv_get_code;
    /**
     * Trip parameters read once in init from intent extras of the same names and forwarded
     * unchanged in the submit request; any extra the caller omitted stays null.
     */
    private String startDate, endDate, destinationId, destinationName, outArea, adultNum, childrenNum, travelDays, budget;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        setHasBack();
        setTitle("填写信息");
        // The right toolbar text acts as the submit button, and its clicks are handled in onClick.
        getTvRight().setOnClickListener(this);
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        et_input_need = $(R.id.et_input_need);
        et_name = $(R.id.et_name);
        et_phone = $(R.id.et_phone);
        et_code = $(R.id.et_code);
        nums_tv = $(R.id.nums_tv);
        tv_get_code = $(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        // Keeps the character counter under the needs field in step with its text.
        et_input_need.addTextChangedListener(tWatcher);

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        destinationId = getIntent().getStringExtra("destinationId");
        destinationName = getIntent().getStringExtra("destinationName");
        outArea = getIntent().getStringExtra("outArea");
        travelDays = getIntent().getStringExtra("travelDays");
        adultNum = getIntent().getStringExtra("adultNum");
        childrenNum = getIntent().getStringExtra("childrenNum");
        budget = getIntent().getStringExtra("budget");

    }


    @Override
    public void onClick(View v) {
        // Fields are checked in the order needs, name, phone, code. Only the first empty one gets
        // a toast, and the request is sent only when all four are non-empty.
        if (v.getId() == R.id.tv_custom_toolbar_right) {
            if (TextUtils.isEmpty(getInputStr(et_input_need))) {
                ToastUtils.showShort("请先输入信息再提交哦");
            } else if (TextUtils.isEmpty(getInputStr(et_name))) {
                ToastUtils.showShort("请先输入联系人姓名");
            } else if (TextUtils.isEmpty(getInputStr(et_phone))) {
                ToastUtils.showShort("请先输入手机号码");
            } else if (TextUtils.isEmpty(getInputStr(et_code))) {
                ToastUtils.showShort("请先输入短信验证码");
            } else
                addPrivateCustom();
        } else if (v.getId() == R.id.iv_custom_toolbar_left) {
            // The toolbar back icon asks for confirmation instead of closing at once.
            tipDialog();
        } else if (v.getId() == R.id.tv_get_code) {
            // Requests an SMS code; the countdown starts only if the server answers with code 1.
            sendPhonePwd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and the dialog
        // decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    TextWatcher tWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length against 100, e.g. 12 characters typed gives "12/100".
            nums_tv.setText(String.format("%s/100", getInputStr(et_input_need).toString().length()));
        }
    };


    private void tipDialog() {

        // A new dialog is built on each call and stored in the field because both button listeners
        // dismiss it through that field. Touching outside does not close it, so the user must pick
        // cancel or confirm, and confirm dismisses before calling goBack.
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withTitle("温馨提示")
                .withMessage("问题尚未提交，确定返回吗？")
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
                        goBack();
                    }
                });
        customDialogBuilder.show();
    }


    public void addPrivateCustom() {
        // The token comes from SPCache, or is empty if none is stored. Each other value is
        // prefixed with "", so a null extra is sent as the text "null" rather than a null value.
        // isEdit is always "0" here.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("outArea", "" + outArea);
        map.put("destinationId", "" + destinationId);
        map.put("destinationName", "" + destinationName);
        map.put("outDate", "" + startDate);
        map.put("backDate", "" + endDate);
        map.put("travelDays", "" + travelDays);
        map.put("isEdit", "" + "0");
        map.put("adultNum", "" + adultNum);
        map.put("childrenNum", "" + childrenNum);
        map.put("budget", "" + budget);
        map.put("contacts", "" + getInputStr(et_name));
        map.put("phone", "" + getInputStr(et_phone));
        map.put("verifiCode", "" + getInputStr(et_code));
        map.put("otherNeeds", "" + getInputStr(et_input_need));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addPrivateCustom(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // Code 1 opens the result screen in mode 1 and closes this form. Any other code
                // opens it in mode 0, shows the server message, and leaves this form in place
                // underneath.
                if (data.getCode() == 1) {//定制成功
                    CunstomResultActivity.instance(aty, 1);
                    goBack();
                } else {
                    CunstomResultActivity.instance(aty, 0);
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    public void sendPhonePwd() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", getInputStr(et_phone));
        // The sign is Md5Utils.encryptH applied to the phone text followed by a fixed suffix.
        map.put("sign", Md5Utils.encryptH(getInputStr(et_phone) + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().personalTailor(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // Only code 1 starts the countdown, but the server message is toasted either way;
                // the "" prefix keeps a null message from reaching makeText.
                if (data.getCode() == 1)
                    setdownCount(count);
                Toast.makeText(ContactActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Length of the resend countdown in seconds, passed to setdownCount.
     */
    int count = 60;

    /**
     * Greys out and disables the button, then counts down. interval emits 0, 1, 2… once a second,
     * take(count + 1) stops after count + 1 ticks, and map turns tick n into count - n. With count
     * 60 the label shows 60 after the first second and falls to 1. The final tick, 0, re-enables
     * the button with the primary colour and a resend label, about 61 seconds after the call.
     */
    public void setdownCount(final int count) {
        tv_get_code.setTextColor(getResources().getColor(R.color.txt_third_color));
        tv_get_code.setEnabled(false);
        Action1<Long> action = new Action1<Long>() {
            @Override
            public void call(Long s) {
                if (s > 0 && null != tv_get_code) {
                    tv_get_code.setText(String.valueOf(s + "S后重新发送"));
                }
                if (s == 0 && null != tv_get_code) {
                    tv_get_code.setEnabled(true);
                    tv_get_code.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_get_code.setText("重新发送");
                }
            }
        };
        // Ticks are delivered on the main thread so the action can change the TextView, and the
        // stored subscription lets onDestroy stop it.
        time_sub = Observable.interval(1, TimeUnit.SECONDS).take(count + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(action);
    }

    private Subscription time_sub;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no tick reaches the view after the activity is gone;
        // time_sub is null if no code request ever succeeded.
        if (time_sub != null)
            time_sub.unsubscribe();
    }

}
