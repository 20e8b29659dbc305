/*
 * Shows whether the wallet gesture password is on, and sends the switch and reset buttons to the
 * matching SetsecretActivity mode or to ResetGuestActivity. The screen state comes from the one
 * locally stored UserInfo row. init renders it at once, and onResume fetches account info,
 * replaces the stored row and renders again. onClick does nothing until a user record is
 * available.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * 钱包手势密码：开启（未设置过时先设置）、关闭，以及通过短信重置
 */
public class GuestureOpenActivity extends BaseAct {
    private TextView tvState;
    private TextView tvSwitch;
    private TextView tvReset;
    /**
     * Null until a local row exists or the fetch succeeds; show and onClick both test for this.
     */
    private UserInfo.DataBean user;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guesture_open;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("手势密码");
        tvState = $(R.id.tv_gesture_state);
        tvSwitch = $(R.id.tv_gesture_switch);
        tvReset = $(R.id.tv_gesture_reset);
        tvSwitch.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        user = DataSupport.findFirst(UserInfo.DataBean.class);
        show();
    }

    /**
     * 每次回到本页都重新取用户信息并存入本地，验证手势时读的是本地那一行
     */
    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(hashMap), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                if (data.getCode() == 1 && data.getData() != null) {
                    // Calling deleteAll before save keeps the table at one row, so findFirst
                    // returns the latest account.
                    DataSupport.deleteAll(UserInfo.DataBean.class);
                    user = data.getData();
                    user.save();
                    show();
                }
            }
        });
    }

    private void show() {
        // Any non-zero flag counts as open, and a missing user counts as closed.
        boolean open = user != null && user.getIsOpenGestures() != 0;
        tvState.setText(open ? "手势密码：已开通" : "手势密码：未开通");
        tvSwitch.setText(open ? "关闭手势密码" : "开启手势密码");
        // Reset is offered only when a gesture password has been stored.
        tvReset.setVisibility(user == null || TextUtils.isEmpty(user.getGesturesPassword()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (user == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_gesture_switch:
                // If the password is on, this opens close mode. If it is off with no stored
                // password, it opens setting mode to create one. If it is off with a stored
                // password, it opens open mode to verify it.
                if (user.getIsOpenGestures() != 0) {
                    SetsecretActivity.instance(this, SetsecretActivity.TYPE_CLOSE);
                } else if (TextUtils.isEmpty(user.getGesturesPassword())) {
                    SetsecretActivity.instance(this, SetsecretActivity.TYPE_SETTING);
                } else {
                    SetsecretActivity.instance(this, SetsecretActivity.TYPE_OPEN);
                }
                break;
            case R.id.tv_gesture_reset:
                ResetGuestActivity.instance(this);
                break;
        }
    }
}
