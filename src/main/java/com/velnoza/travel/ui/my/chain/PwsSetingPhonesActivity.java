/*
 * Resets the pay password on one screen. The user requests an SMS code for the stored phone
 * number, types that code and a new six-character password, and submits both. init loads the phone
 * from the first local UserInfo.DataBean, keeps the raw value in phone for requests and displays
 * the RegexUtils.startIdNo form. One TextWatcher on both inputs calls checkstatue, which enables
 * confirm only when both inputs hold six characters. Confirm calls reSetPayPsd, which closes the
 * screen when the server answers code 1; the resend countdown lives in time_sub and is cancelled
 * in onDestroy.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.BankCard;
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
 * 功能描述：设置新密码
 */
public class PwsSetingPhonesActivity extends BaseAct {
    @BindView(R.id.tv_code)
    ClearableEditText tvCode;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_paypws)
    ClearableEditText etPaypws;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private Subscription time_sub;
    private HashMap<String, String> hashMap;
    /**
     * Raw phone number from the local record; requests use this value, not the text shown in
     * tvPhone.
     */
    private String phone="";
    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting_pws_phones;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置支付密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        UserInfo.DataBean first = DataSupport.findFirst(UserInfo.DataBean.class);
        if (TextUtils.isEmpty(first.getPhone())) {
            Toast.makeText(aty, "无法获取到手机号码", Toast.LENGTH_SHORT).show();
            finish();
        }
        phone= first.getPhone();
        // For display only: tvPhone shows the RegexUtils.startIdNo result with arguments 3 and 4,
        // so reading it back would not give the number used in requests.
        tvPhone.setText(RegexUtils.startIdNo(first.getPhone(),3,4));
        tvCode.addTextChangedListener(textWatcher);
        etPaypws.addTextChangedListener(textWatcher);
        // Both fields are capped at six characters, which is also the exact length checkstatue
        // requires.
        tvCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etPaypws.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
    @OnClick({R.id.tv_code_phone, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_phone:
                setdownCount(60);
                hashMap = new HashMap<>();
                hashMap.put("phone", phone);
                // sign is Md5Utils.encryptH over the raw phone plus a fixed suffix, built the same
                // way as in PwsSetingPhoneActivity.
                hashMap.put("sign", Md5Utils.encryptH(phone + "nb"));
                getSetPayPwdCode(hashMap);
                break;
            case R.id.tv_sure:
                // Only emptiness is checked here; the six-character rule is applied by checkstatue
                // through the button's enabled state.
                if (TextUtils.isEmpty(tvCode.getText().toString())) {
                    Toast.makeText(aty, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                reSetPayPsd();
                break;
        }
    }
    public void getSetPayPwdCode(HashMap hashMap) {
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getSetPayPwdCode(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(PwsSetingPhonesActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
            }

        });
    }
//重置支付密码
    public void reSetPayPsd() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", "" + SPCache.getString("token", ""));
        hashMap.put("phone", "" + phone);
        hashMap.put("messageCode", "" + tvCode.getText().toString());
        hashMap.put("newPayPsd", "" + Md5Utils.encryptH(etPaypws.getText().toString()));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().reSetPayPsd(hashMap), new CallBack<BankCard>() {
            @Override
            public void onResponse(BankCard data) {
                Toast.makeText(PwsSetingPhonesActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                        finish();
                }

            }
        });
    }
    /**
     * Same countdown as in PwsSetingPhoneActivity: with count 60 the button shows 60 down to 1
     * seconds, then 0 re-enables it with its original text and colour.
     */
    public void setdownCount(int count) {
        tvCodePhone.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvCodePhone.setEnabled(false);
        Action1<Long> action = new Action1<Long>() {
            @Override
            public void call(Long s) {
                if (s > 0 && tvCodePhone != null) {
                    tvCodePhone.setText(String.valueOf(s + "S后重新发送"));
                }
                if (s == 0 && tvCodePhone != null) {
                    tvCodePhone.setEnabled(true);
                    tvCodePhone.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvCodePhone.setText("发送验证码");
                }
            }
        };
        // take(count + 1) keeps ticks 0..count, so the mapped values run from count down to
        // exactly 0.
        time_sub = Observable.interval(1, TimeUnit.SECONDS).take(count + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(action);
    }
    public static void newinstance(Context context) {
        Intent intent = new Intent(context, PwsSetingPhonesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so ticks no longer reach the views after destruction.
        if (time_sub != null) {
            time_sub.unsubscribe();
        }
    }
    /**
     * One watcher serves both inputs. As a field initializer it runs at construction, so it
     * already exists when init attaches it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change to either field, so the button state always matches both
                // current lengths.
                checkstatue();
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Example: code "123456" with password "12345" gives lengths 6 and 5, so tvSure stays
     * disabled. Typing one more password character enables it, and deleting any character disables
     * it again.
     */
    public void checkstatue(){

        if (!TextUtils.isEmpty(tvCode.getText().toString()) &&! TextUtils.isEmpty(etPaypws.getText().toString())&& etPaypws.getText().length()==6&&tvCode.getText().length()==6){
            tvSure.setEnabled(true);
        }else {
            tvSure.setEnabled(false);
        }
    }
}
