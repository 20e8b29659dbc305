/*
 * Shows whether the signed-in account has the third-party payment account bound, and starts that
 * provider's authorization when its row is tapped. On every onResume the screen fetches account
 * info with the cached token. It replaces the locally stored UserInfo.DataBean rows with the fresh
 * one and sets the status text from getYunPay(). A tap asks the server for authorization
 * parameters and hands them to YunAuthorizedLogUtils.toLog; if no data comes back, the server's
 * message is toasted instead. The status only changes when onResume runs again after the user
 * returns.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obterel.yunpaysdk.YunAuthorizedLogUtils;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.model.AuthorizeLoginModel;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * 第三方账号管理：云付通绑定状态；点击去云付通授权，授权回到 YunAuthorityActivity 按本地状态绑定或解绑
 */
public class ThirdLoginManageActivity extends BaseAct {
    /**
     * Bound in init and written by the onResume callback, so init must run before any response
     * arrives.
     */
    private TextView tvYunpayState;

    /**
     * Starts the screen with no extras; nothing in this class reads any.
     */
    public static void instance(Context context) {
        context.startActivity(new Intent(context, ThirdLoginManageActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_third_login_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("第三方账号管理");
        tvYunpayState = $(R.id.tv_yunpay_state);
        // The activity is its own listener; onClick tells the row apart by its id.
        $(R.id.rl_yunpay).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定、解绑都在 YunAuthorityActivity 完成，回来时重新拉取并存库
        HashMap<String, String> map = new HashMap<>();
        // When no token is cached, an empty string is sent and the request still goes out.
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(map), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                // Any code other than 1 leaves both the stored row and the label as they were.
                if (data.getCode() == 1) {
                    // Deleting before saving keeps exactly one UserInfo.DataBean row in the local
                    // table.
                    DataSupport.deleteAll(UserInfo.DataBean.class);
                    data.getData().save();
                    // Both null and an empty string count as not bound.
                    tvYunpayState.setText(TextUtils.isEmpty(data.getData().getYunPay()) ? "未绑定" : "已绑定");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, so its click handling still runs before the row check.
        super.onClick(v);
        if (v.getId() == R.id.rl_yunpay) {
            // The request carries no parameters; the server identifies the caller on its own side.
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().gerYunPayAuthorize(new HashMap<String, String>()),
                    new CallBack<AuthorizeLoginModel>() {
                        @Override
                        public void onResponse(AuthorizeLoginModel data) {
                            AuthorizeLoginModel.DataBean d = data.getData();
                            if (d == null) {
                                // Concatenating with an empty string turns a null message into the
                                // text "null" instead of passing null to Toast.
                                Toast.makeText(aty, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The five server-issued values go to the SDK unchanged, in the order
                            // toLog expects.
                            YunAuthorizedLogUtils.toLog(aty, d.getClientId(), d.getVersionName(), d.getEncryptType(), d.getSign(), d.getTradeTime());
                        }
                    });
        }
    }
}
