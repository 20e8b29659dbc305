/*
 * Runs phone-number registration: the phone, SMS code and password fields drive the enabled state
 * of the submit button, and a send-code button requests an SMS code. After the server accepts that
 * request, a 60-second countdown disables the button. Submitting checks the agreement box and the
 * password rule before posting phone, hashed password, code and an optional referral code. On
 * success it closes and opens the main screen; the countdown subscription is released in
 * onDestroy.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.ComModel;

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

public class RegistActivity extends BaseAct {
    @BindView(R.id.ic_pws_visiable)
    ImageView icPwsVisiable;
    @BindView(R.id.ic_pws_unvisiable)
    ImageView icPwsUnvisiable;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.cb_agreed)
    CheckBox cbAgreed;
    @BindView(R.id.tv_regist_agreed)
    TextView tvRegistAgreed;
    @BindView(R.id.ll_agreed)
    LinearLayout llAgreed;
    /**
     * Optional referral code; it is sent only when its trimmed text is non-empty.
     */
    @BindView(R.id.et_sugist_person)
    EditText etSugistPerson;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Despite its name, this field holds the SMS verification code sent as "smsCode".
     */
    @BindView(R.id.et_phone_psws)
    EditText etPhonePsws;
    @BindView(R.id.tv_sendcode)
    TextView tvSendcode;
    /**
     * Despite its name, this field holds the phone number: it is validated as a mobile number and
     * sent as "phone".
     */
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Countdown length in seconds used after a successful send-code request.
     */
    int count = 60;

    /**
     * 6 to 16 ASCII letters or digits, not all digits and not all letters. For example, "abc123"
     * passes, while "123456", "abcdef" and "abc 123" fail.
     */
    Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");


    @Override
    protected void initData() {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("注册");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // One shared watcher re-evaluates the submit button whenever any of the three required
        // fields changes.
        etName.addTextChangedListener(TextWatcher);
        etPhonePsws.addTextChangedListener(TextWatcher);
        etPsw.addTextChangedListener(TextWatcher);
        // The 16-character cap matches the top of the password rule; 11 is the length limit on the
        // phone field.
        etPsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fields annotated with @BindView stay null until this bind runs.
        ButterKnife.bind(this);
    }

    public static void instance(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.ic_pws_visiable, R.id.tv_regist_agreed, R.id.tv_sure, R.id.tv_sendcode, R.id.ic_pws_unvisiable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
           // The two eye icons swap visibility so that exactly one shows, and each toggles the
           // password field between plain and masked text.
           case R.id.ic_pws_unvisiable:
                icPwsVisiable.setVisibility(View.VISIBLE);
                icPwsUnvisiable.setVisibility(View.GONE);
                etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.ic_pws_visiable:
                icPwsVisiable.setVisibility(View.GONE);
                icPwsUnvisiable.setVisibility(View.VISIBLE);
                etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_regist_agreed:
                Html5Activity.newIntent(aty, "注册协议", "http://app.example/fdly/#/GVRP",false);

                break;
            case R.id.tv_sendcode://验证码
                //发送验证码
                if (!TextUtils.isEmpty(etName.getText().toString().trim()) && RegexUtils.isMobileExact(etName.getText().toString().trim())) {
                    sendPhonePwd();
                } else {
                    Toast.makeText(aty, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sure://注册
                registByPhone();
                break;
        }
    }

    private Subscription time_sub;

    /**
     * Disables the button and shows a per-second countdown. interval emits 0, 1, 2, …; take(counts
     * + 1) keeps counts + 1 ticks, and the map turns them into counts down to 0. With 60 the label
     * reads "60S…" after one second and reaches 0 at 61 seconds, when the button is re-enabled.
     */
    public void setdownCount(int counts) {
        tvSendcode.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvSendcode.setEnabled(false);
        Action1<Long> observer = new Action1<Long>() {
            @Override
            public void call(Long next) {
                // The null checks guard against ticks that arrive while the bound view is
                // unavailable.
                if (!(next <= 0) && tvSendcode != null) {
                    tvSendcode.setText(String.valueOf(next + "S后重新发送"));
                }
                if ((next == 0) && (tvSendcode != null)) {
                    tvSendcode.setEnabled(true);
                    tvSendcode.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSendcode.setText("重新发送");
                }
            }

        };
        time_sub = Observable.interval(1, TimeUnit.SECONDS).take(counts + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return counts - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    public void sendPhonePwd() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etName.getText().toString());
        // The sign is the phone text plus a fixed suffix, run through Md5Utils.encryptH. The phone
        // is sent untrimmed here, unlike in registByPhone.
        map.put("sign", Md5Utils.encryptH(etName.getText().toString() + "nb"));
        //发送注册验证码
        HttpUtils.invoke(RegistActivity.this, RegistActivity.this, InsuranceApiFactory.getmHomeApi().getRegisterCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel resp) {
                // The countdown starts only on code 1, but the server message is shown either way.
                if (resp.getCode() == 1) {
                    setdownCount(count);
                }
                Toast.makeText(RegistActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void registByPhone() {
        if (!cbAgreed.isChecked()) {
            Toast.makeText(aty, "请先阅读并同意注册协议", Toast.LENGTH_SHORT).show();
            return;
        }
        String input = etPsw.getText().toString();
        Matcher match = pattern.matcher(input);
        // Checked before any network call; since the rule allows no whitespace, the trim applied
        // later cannot change an accepted password.
        if (!match.find()) {
            Toast.makeText(aty, "密码格式错误请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etName.getText().toString().trim());
        map.put("password", Md5Utils.encryptH(etPsw.getText().toString().trim()));
        map.put("smsCode", etPhonePsws.getText().toString().trim());
        if (!TextUtils.isEmpty(etSugistPerson.getText().toString().trim())) {
            // The untrimmed text is sent even though emptiness was tested on the trimmed value.
            map.put("recomCode", etSugistPerson.getText().toString());
        }
        //注册
        HttpUtils.invoke(RegistActivity.this, RegistActivity.this, InsuranceApiFactory.getmHomeApi().register(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel resp) {
                if (resp.getCode() == 1) {
                    Toast.makeText(RegistActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                    // The activity finishes before the main screen is opened at tab position 0.
                    finish();
                    showActivity(RegistActivity.this, new Intent(RegistActivity.this, MainActivity.class).putExtra("initPos", 0));
                } else {
                    Toast.makeText(RegistActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    TextWatcher TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkState();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Whitespace-only text counts as filled here because the text is not trimmed; real validation
     * happens in the send and register handlers.
     */
    public void checkState() {
        if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etPhonePsws.getText().toString()) || TextUtils.isEmpty(etPsw.getText().toString())) {
            tvSure.setEnabled(false);
        } else {
            tvSure.setEnabled(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no more ticks reach the views after the activity is gone;
        // time_sub is null if no code was ever sent successfully.
        if (time_sub != null)
            time_sub.unsubscribe();
    }

}
