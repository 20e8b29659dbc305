/*
 * A screen for entering an SMS verification code for a bank card, started by instance with
 * "cardid" and "phone" extras. init shows which number the code was sent to, formatting the phone
 * with RegexUtils.startIdNo. Confirming with a non-empty code sends token, bankcard and smsCode to
 * verifySmsCode through HttpUtils. The server message is always shown as a toast, and response
 * code 1 opens WalletActivity.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;

import rx.Subscription;

public class BankCardsendActivity extends BaseAct {

    @BindView(R.id.tv_code)
    ClearableEditText tvCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private Subscription time_sub;
    private String phone;

    @Override
    protected int getContentLayout() {
        return R.layout.ativity_bankcard_send;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Forces the loading page into its success state and shows it, so the form appears without
        // waiting for any network load.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("短信验证码");
        phone = getIntent().getStringExtra("phone");
        tvTip.setVisibility(View.VISIBLE);
        // The phone is passed through RegexUtils.startIdNo with 3 and 2 before it goes into the
        // tip; phone is null if the caller gave no "phone" extra.
        tvTip.setText(String.format("验证码已发送到%s", RegexUtils.startIdNo(phone, 3, 2)));
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the confirm button has a case here.
            case R.id.tv_sure:
                // An empty field stops the request with a toast; the text is not trimmed, so a
                // code of only spaces is sent as is.
                if (TextUtils.isEmpty(tvCode.getText().toString())){
                    Toast.makeText(aty, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else {
                    getMsgCode();
                }

                break;
        }
    }

    /**
     * The extras written here are read back as "phone" in init and as "cardid" in getMsgCode.
     */
    public static void instance(Context context,String cardid,String phone) {
        Intent intent = new Intent(context, BankCardsendActivity.class);
        intent.putExtra("cardid",cardid);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }
    public void getMsgCode() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", SPCache.getString("token", ""));
        // Appending "" turns a missing extra into the string "null" instead of a null map value.
        stringStringHashMap.put("bankcard", getIntent().getStringExtra("cardid")+"");
        stringStringHashMap.put("smsCode", tvCode.getText().toString());
        // The token comes from SPCache at call time; only onResponse is overridden, so failures
        // are left to HttpUtils.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().verifySmsCode(stringStringHashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel response) {
                Toast.makeText(BankCardsendActivity.this, response.getMsg()+"", Toast.LENGTH_SHORT).show();
                // Code 1 counts as success; WalletActivity is started without finish, so this
                // screen stays on the back stack beneath it.
                if (response.getCode() == 1) {
                    Intent intent=new Intent(BankCardsendActivity.this,WalletActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

}
