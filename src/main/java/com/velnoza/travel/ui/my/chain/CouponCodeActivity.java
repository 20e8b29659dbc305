/*
 * Coupon code exchange screen. The submit button is enabled only while the entered code is longer
 * than five characters, and submitting sends the code together with the cached login token. The
 * server's message is always shown as a toast, and the screen closes only when the response code
 * is 1.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;

/**
 * 券码兑换
 */

public class CouponCodeActivity extends BaseAct {
    @BindView(R.id.et_code)
    ClearableEditText etCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_couponcode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("券码兑换");
        setBarLeftIcon(R.mipmap.login_back);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, a five-character code keeps the button disabled and typing a sixth
                // character enables it; deleting back to five disables it again.
                if (s.length() > 5) {
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens this screen; it needs no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CouponCodeActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        commit();
    }

    public void commit() {
        HashMap<String, String> hashMap = new HashMap<>();
        // When no token is cached, an empty string is sent as the token.
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("exchangeCode", etCode.getText().toString());

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().exchangeCoupon(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // Joining with an empty string shows "null" instead of throwing if the message is
                // missing.
                Toast.makeText(CouponCodeActivity.this, data.getMsg() + "", Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    finish();
                }
            }
        });

    }
}
