/*
 * Finishes a Yun authentication flow and either logs the user in or binds or unbinds the account.
 * onCreate loads the first stored UserInfo.DataBean and passes the launching Intent to
 * AuthenticationHandler, which calls onResponse with a JSON string. onResponse takes a code from
 * it, and authorizeLogin trades that code with the server for an openId. The openId then goes down
 * one of three branches, chosen by the cached "islogin" flag and the stored YunPay value. Each
 * request runs on the io scheduler and reports on the main thread, and each outcome ends in a
 * toast and finish().
 */
package com.velnoza.travel.authority;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obterel.yunpaysdk.AuthenticationHandler;
import com.obterel.yunpaysdk.IAuthenticationHandler;
import com.google.gson.Gson;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.model.ThirdLoginModel;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.BangDingPhoneActivity;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.YunModel;

import java.util.HashMap;

import javax.annotation.Nullable;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 授权登录回调页
 */
public class YunAuthorityActivity extends AppCompatActivity implements IAuthenticationHandler {


    /**
     * The first stored UserInfo.DataBean row, read once in onCreate. Its YunPay value decides
     * whether a logged-in user binds or unbinds.
     */
    private UserInfo.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is loaded before the intent goes to the handler, so it is already set when the
        // login chain reads it.
        dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        AuthenticationHandler.onHandler(getIntent(), this);
    }

    @Override
    public void onResponse(String data) {
        Gson gson = new Gson();
        ThirdLoginModel model = gson.fromJson(data, ThirdLoginModel.class);
        // The outer model's data is parsed a second time into ThirdLoginModel.DataBean, and only
        // its code is used.
        ThirdLoginModel.DataBean us = gson.fromJson(model.getData(), ThirdLoginModel.DataBean.class);
        authorizeLogin(us.getCode());


    }



    /**
     * Sends the code and gets back a YunModel whose data carries the openId, then routes that
     * openId. A request error shows its message and closes the page.
     */
    public void authorizeLogin(String code) {
        //授权登录
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", code);
        InsuranceApiFactory.getmHomeApi().authorizeLogin(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<YunModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(YunAuthorityActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNext(YunModel result) {
                        // Routing: islogin true with an empty YunPay goes to bingdate; islogin
                        // true with a non-empty YunPay goes to unbingdate; islogin false goes to
                        // isExist.
                        if (SPCache.getBoolean("islogin", false)) {
                            if (TextUtils.isEmpty(dataBean.getYunPay())) {
                                bingdate(result.getData().getOpenId());
                            } else {
                                unbingdate(result.getData().getOpenId());

                            }

                        } else {
                            isExist(result.getData().getOpenId());
                        }


                    }
                });

    }

    //绑定
    public void bingdate(String openid) {
        HashMap<String, String> hashMap = new HashMap<>();
        // If no token is cached, the empty default is sent as the token.
        hashMap.put("token", SPCache.getString("token", ""));
        // The same value 4 is sent as loginType in isExist and passed to BangDingPhoneActivity.
        hashMap.put("type", "4");
        hashMap.put("openId", openid);
        InsuranceApiFactory.getmHomeApi().yunPay(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ComModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(YunAuthorityActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNext(ComModel comModel) {
                        Toast.makeText(YunAuthorityActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }


    //解绑
    public void unbingdate(String openid) {
        // Unlike binding, a successful unbind opens MainActivity before this page closes.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("openId", openid);
        InsuranceApiFactory.getmHomeApi().untieYunPay(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ComModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(YunAuthorityActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNext(ComModel comModel) {
                        Toast.makeText(YunAuthorityActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                        Intent mainActivity = new Intent(YunAuthorityActivity.this, MainActivity.class);
                        startActivity(mainActivity);
                        finish();
                    }
                });
    }


    public void isExist(String openid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("loginType", "4");
        hashMap.put("openId", openid);
        InsuranceApiFactory.getmHomeApi().isExist(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ComModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(YunAuthorityActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNext(ComModel comModel) {

                        // A code of 1 means the data field holds a token. Saving it and setting
                        // islogin makes later passes through onNext take the bind or unbind
                        // branch. Any other code sends the openId on to phone binding.
                        if (comModel.getCode() == 1) {

                            SPCache.putString("token", comModel.getData());
                            SPCache.putBoolean("islogin", true);
                            Intent intent = new Intent(YunAuthorityActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            BangDingPhoneActivity.instance(YunAuthorityActivity.this, 4, openid);
                        }


                        // The server message is shown for both outcomes, after the next screen has
                        // been started.
                        Toast.makeText(YunAuthorityActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();

                    }
                });
    }
}
