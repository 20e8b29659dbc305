/*
 * Collects a name and an ID number, checks them locally, and submits them with the login token
 * through the realName request. On code 1 the screen closes; otherwise it stays open with the
 * server message shown.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.model.ComModel;

import java.util.HashMap;

/**
 * 实名认证：姓名 + 身份证号提交服务端，成功后返回（订单填写页 onResume 重新拉取账户信息）
 */
public class RealNameCheckActivity extends BaseAct {

    private EditText etName, etIdCard;

    public static void instance(Context context) {
        context.startActivity(new Intent(context, RealNameCheckActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_real_name_check;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("实名认证");
        etName = $(R.id.et_real_name);
        etIdCard = $(R.id.et_id_card);
        $(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only tv_commit is handled here; every click has already gone to the base class above.
        if (v.getId() == R.id.tv_commit) {
            commit();
        }
    }

    private void commit() {
        // Validation stops at the first failing field, so only one toast appears: an empty name is
        // reported before the ID number is checked with RegexUtils.isIDCard18.
        if (TextUtils.isEmpty(getInputStr(etName))) {
            ToastUtils.showShort("请输入真实姓名");
            return;
        }
        if (!RegexUtils.isIDCard18(getInputStr(etIdCard))) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return;
        }
        // token, name and idcard are the parameters sent to realName. The token falls back to an
        // empty string when none is cached.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("name", getInputStr(etName));
        hashMap.put("idcard", getInputStr(etIdCard));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().realName(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The message is shown in every case, and the page closes only on code 1, leaving
                // the inputs for correction otherwise.
                ToastUtils.showShort("" + data.getMsg());
                if (data.getCode() == 1) {
                    finish();
                }
            }
        });
    }
}
