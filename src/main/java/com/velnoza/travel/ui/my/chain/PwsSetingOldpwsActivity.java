/*
 * Lets the user change the payment password by typing the old and the new six-character code. A
 * shared TextWatcher calls checkstatic on every edit in either field, and checkstatic enables the
 * confirm button only when both fields are full length. Paired eye icons switch each field between
 * masked and plain text. Confirming sends both values, hashed through Md5Utils.encryptH, with the
 * stored token, and the screen closes only when the server answers with code 1.
 */
package com.velnoza.travel.ui.my.chain;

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
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;

public class PwsSetingOldpwsActivity extends BaseAct {
    /**
     * Old and new password inputs, each capped at six characters in init.
     */
    @BindView(R.id.et_oldpsw)
    ClearableEditText etOldpsw;
    @BindView(R.id.et_newpsw)
    ClearableEditText etNewpsw;
    /**
     * Paired eye icons per field; the click handler makes exactly one of each pair visible, which
     * shows whether the field is masked.
     */
    @BindView(R.id.img_newpws1)
    ImageView imgNewpws1;
    @BindView(R.id.img_newpws2)
    ImageView imgNewpws2;
    @BindView(R.id.img_oldpws1)
    ImageView imgOldpws1;
    @BindView(R.id.img_oldpws2)
    ImageView imgOldpws2;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.lv_logintype_pws)
    LinearLayout lvLogintypePws;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_oldpws;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Marks the loading page as succeeded and shows it at once, since nothing is fetched
        // before the form can be used.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("重置支付密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        etOldpsw.addTextChangedListener(textWatcher);
        etNewpsw.addTextChangedListener(textWatcher);
        // Replaces any existing filters with a six-character cap; together with checkstatic, this
        // means only a six-character entry can be submitted.
        etOldpsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etNewpsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});


    }


    @OnClick({R.id.img_newpws1, R.id.img_newpws2, R.id.img_oldpws1, R.id.img_oldpws2, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first icon masks the new password and swaps in the second icon; the second icon
            // reverses this. The old-password icons below follow the same pairing.
            case R.id.img_newpws1:
                imgNewpws2.setVisibility(View.VISIBLE);
                imgNewpws1.setVisibility(View.GONE);
                etNewpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.img_newpws2:
                imgNewpws2.setVisibility(View.GONE);
                imgNewpws1.setVisibility(View.VISIBLE);
                etNewpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.img_oldpws1:
                imgOldpws2.setVisibility(View.VISIBLE);
                imgOldpws1.setVisibility(View.GONE);
                etOldpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.img_oldpws2:
                imgOldpws2.setVisibility(View.GONE);
                imgOldpws1.setVisibility(View.VISIBLE);
                etOldpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.tv_sure:
                updatePayPsd();
                break;
        }
    }

    /**
     * Initialised with the activity, before init runs, so it is ready when init attaches it to
     * both inputs; only onTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkstatic();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The button is enabled only when both fields hold exactly six characters, e.g. old at 6 and
     * new at 5 leaves it disabled; the empty check returns the same disabled result earlier.
     */
    public void checkstatic() {
        if (TextUtils.isEmpty(etNewpsw.getText().toString()) || TextUtils.isEmpty(etOldpsw.getText().toString())) {
            tvSure.setEnabled(false);

        } else {
            if (etOldpsw.getText().length() == 6 && etNewpsw.getText().length() == 6) {
                tvSure.setEnabled(true);
            } else {
                tvSure.setEnabled(false);

            }
        }
    }

    /**
     * Reads the raw text at click time and sends only its hash. The server message is shown
     * whatever the code.
     */
    public void updatePayPsd() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("oldPayPsd", Md5Utils.encryptH(etOldpsw.getText().toString()));
        map.put("newPayPsd", Md5Utils.encryptH(etNewpsw.getText().toString()));
        HttpUtils

                .invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePayPsd(map), new CallBack<ComModel>() {
                    @Override
                    public void onResponse(ComModel data) {
                        Toast.makeText(PwsSetingOldpwsActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                        if (data.getCode() == 1) {
                            finish();
                        }
                    }
                });

    }


    /**
     * Starts the screen; it needs no extras.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, PwsSetingOldpwsActivity.class);
        context.startActivity(intent);
    }

}
