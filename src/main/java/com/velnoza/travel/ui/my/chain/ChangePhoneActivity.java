/*
 * Runs a two-stage phone number change, chosen by the boolean "key" extra. In the first stage the
 * current number is shown read-only and an SMS code is requested for it. verifyPhoneCode checks
 * that code and, on success, reopens this activity in the second stage with the old number passed
 * forward, then closes. In the second stage the user types a new number, requests a code for it,
 * and updatePhone submits the old number, the new number and the code. Each code request that the
 * server accepts starts a 60-second resend countdown, and onDestroy cancels it.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.StringUtils;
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

public class ChangePhoneActivity extends BaseAct {
    @BindView(R.id.tv_code)
    ClearableEditText tvCode;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.tv_phone)
    ClearableEditText tvPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Read from the first stored LitePal row in init; used when no "oldphone" extra was passed.
     */
    private UserInfo.DataBean userInfo;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_phone;
    }

    /**
     * False for the old-number stage, true for the new-number stage; it decides which request both
     * buttons send.
     */
    boolean isnewpwd=false;

    /**
     * Attached to both input fields, so every edit in either one re-evaluates the confirm button.
     */
    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeStatue();


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The confirm button is enabled only when both the phone field and the code field have text.
     */
    public void changeStatue(){
        if (TextUtils.isEmpty(tvPhone.getText().toString())||
                TextUtils.isEmpty(tvCode.getText().toString())){
            tvSure.setEnabled(false);
        }else{
            tvSure.setEnabled(true);

        }
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Nothing is loaded here, so the page is marked successful and shown at once.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        userInfo=DataSupport.findFirst(UserInfo.DataBean.class);
        setTitle("更换手机号");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The watchers are added before the phone field is filled below, so that setText already
        // runs changeStatue once.
        tvPhone.addTextChangedListener(textWatcher);
        tvCode.addTextChangedListener(textWatcher);
        isnewpwd=getIntent().getBooleanExtra("key",false);
        oldphone=getIntent().getStringExtra("oldphone");
        if (isnewpwd){
            tvPhone.setHint("新手机号");
        }else{
            // A passed-in number is shown masked through getTelEncrypt while oldphone keeps the
            // raw value for requests; otherwise the stored user's phone is shown and also becomes
            // oldphone.
            if (!TextUtils.isEmpty(oldphone)){
                tvPhone.setText(StringUtils.getTelEncrypt(oldphone));
            }else {
                tvPhone.setText(userInfo.getPhone());
                oldphone=userInfo.getPhone();
            }
            // In the first stage the number must not be edited, so both enabling and focus are
            // turned off.
            tvPhone.setEnabled(false);
            tvPhone.setFocusable(false);
        }

    }

    /**
     * Starts this screen; isnewpwd goes into the "key" extra that init reads to pick the stage.
     */
    public static void  newinstance(Context content,boolean isnewpwd,String oldphone){
        Intent intent=new Intent(content,ChangePhoneActivity.class);
        intent.putExtra("key",isnewpwd);
        intent.putExtra("oldphone",oldphone);
        content.startActivity(intent);
    }

    /**
     * The raw old number used in every request; filled from the extra or from userInfo in init.
     */
    String oldphone;


    @OnClick({R.id.tv_code_phone, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_phone:
                // In the first stage this field holds the masked old number, so this check matters
                // mainly in the second stage, where it is typed.
                if (TextUtils.isEmpty(tvPhone.getText().toString())){
                    Toast.makeText(aty,"请输入手机号码",Toast.LENGTH_SHORT).show();
                    return;

                }
                if (isnewpwd) {
                    updateNewPhoneCode();
                }else{
                    updateOldPhoneCode();
                }
                break;

            case R.id.tv_sure:
                if (isnewpwd){
                    updatePhone();
                }else{
                    verifyPhoneCode();
                }
                break;

        }
    }

    /**
     * The sign is Md5Utils.encryptH of the number with the fixed suffix "nb" appended. The server
     * message is always toasted, but only code 1 starts the countdown.
     */
    public void updateOldPhoneCode(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", oldphone);
        hashMap.put("sign", Md5Utils.encryptH(oldphone + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updateOldPhoneCode(hashMap), new CallBack<ComModel>(){
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(ChangePhoneActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                if (data.getCode()==1){
                    setdownCount(60);
                }
            }
        });
    }

    /**
     * Sends the stored token, the raw old number and the typed code. On code 1 it opens the second
     * stage carrying oldphone, and finishes this screen so Back does not return to it.
     */
    public void verifyPhoneCode(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token",""));
        hashMap.put("oldPhone", oldphone);
        hashMap.put("smsCode", tvCode.getText().toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().verifyPhoneCode(hashMap), new CallBack<ComModel>(){
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(ChangePhoneActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                if (data.getCode()==1){
                    newinstance(ChangePhoneActivity.this,true,oldphone);
                    finish();
                }
            }
        });
    }

    public void updatePhone(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token",""));
        // Falls back to the stored user's phone when no old number is known.
        if (!TextUtils.isEmpty(oldphone)){
            hashMap.put("oldPhone", ""+oldphone);
        }else{
            hashMap.put("oldPhone", ""+userInfo.getPhone());
        }

        hashMap.put("newPhone", tvPhone.getText().toString());
        hashMap.put("smsCode", tvCode.getText().toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePhone(hashMap), new CallBack<ComModel>(){
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(ChangePhoneActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                if (data.getCode()==1){
                    finish();
                }
            }
        });
    }

    /**
     * Like updateOldPhoneCode, but the number and its sign come from the typed new number.
     */
    public void updateNewPhoneCode(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", tvPhone.getText().toString());
        hashMap.put("sign", Md5Utils.encryptH(tvPhone.getText().toString().toString() + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updateNewPhoneCode(hashMap), new CallBack<ComModel>(){
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(ChangePhoneActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                if (data.getCode()==1){
                    setdownCount(60);
                }
            }
        });
    }

    /**
     * Kept so onDestroy can stop a running countdown.
     */
    private Subscription time_sub;
    /**
     * Greys out and disables the resend view, then ticks once a second. interval emits 0,1,2,…,
     * take(count + 1) keeps count + 1 ticks, and the map turns tick n into count - n. With count
     * 60, the first tick after one second shows "60S后重新发送" and the 61st tick yields 0, which
     * restores the button.
     */
    public void setdownCount(final int count){
        tvCodePhone.setTextColor(getResources().getColor(
                R.color.txt_third_color));
        tvCodePhone.setEnabled(false);
        Action1<Long> action = new Action1<Long>() {

            @Override
            public void call(Long s) {
                // The null checks skip updates if the view field has been cleared while ticks are
                // still arriving.
                if (s > 0 && tvCodePhone != null) {
                    tvCodePhone.setText(String.valueOf(s + "S后重新发送"));

                }
                // At zero the view is enabled again with its primary colour and its original
                // prompt.
                if (s == 0 && tvCodePhone!= null) {
                    tvCodePhone.setEnabled(true);
                    tvCodePhone.setTextColor(getResources().getColor(
                            R.color.colorPrimary));
                    tvCodePhone.setText("发送短信验证码");
                }
            }
        };
        // observeOn sends each tick to the main thread, so the view updates above run on the UI
        // thread.
        time_sub= Observable.interval(1, TimeUnit.SECONDS).take(count + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(action);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep firing after the activity is gone.
        if (time_sub!=null){
            time_sub.unsubscribe();
        }
    }
}
