/*
 * Change-password form for a signed-in user. onViewClicked validates the old password, the new one
 * and its repeat. It then sends the token and both passwords, hashed with Md5Utils.encryptH, to
 * centerupdatePsd, and closes the page when the server returns code 1.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 修改登录密码（已登录）：原密码 + 两次新密码
 */
public class LoginPwsSettingActivity extends BaseAct {
    @BindView(R.id.et_oldpws)
    ClearableEditText etOldpws;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.et_newpws)
    ClearableEditText etNewpws;
    @BindView(R.id.et_againpws)
    ClearableEditText etAgainpws;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Accepts 6 to 16 ASCII letters or digits, not all digits and not all letters. "abc123"
     * passes, while "123456", "abcdef", "ab12" (too short) and "abc_12" (underscore) fail.
     */
    Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");

    public static void instance(Context context) {
        context.startActivity(new Intent(context, LoginPwsSettingActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_pws_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHasBack();
        setTitle("修改登录密码");
    }

    /**
     * The checks run in order, and the first failure shows one toast and stops. The old password
     * is only checked for being non-empty; whether it is correct is left to the server.
     */
    void onViewClicked() {
        String old = getInputStr(etOldpws);
        String pws = getInputStr(etNewpws);
        if (TextUtils.isEmpty(old)) {
            ToastUtils.showShort("请输入原密码");
        } else if (!pattern.matcher(pws).find()) {
            ToastUtils.showShort("新密码格式错误，请输入6到16位数字密码组合");
        } else if (!pws.equals(getInputStr(etAgainpws))) {
            ToastUtils.showShort("两次输入的新密码不一致");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", SPCache.getString("token", ""));
            map.put("oldPassWord", Md5Utils.encryptH(old));
            map.put("newPassWord", Md5Utils.encryptH(pws));
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().centerupdatePsd(map), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {
                    // On failure the message is shown and the fields stay filled for another try.
                    ToastUtils.showShort(data.getMsg());
                    if (data.getCode() == 1) {
                        goBack();
                    }
                }
            });
        }
    }
}
