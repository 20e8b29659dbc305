/*
 * Collects name, ID number, bank card number, reserved phone and agreement consent to bind a bank
 * card. The card field has its own watcher: once its text passes 15 characters, BankInfoUtil looks
 * up the bank, the bank name and logo are shown, and the isbankCard flag is set. Every watcher and
 * the checkbox then call checkstatic, which enables the submit button only when all the conditions
 * hold. Submitting validates the ID as an 18-character ID card number, then binding sends the form
 * with the stored token. A response code of 1 moves on to BankCardsendActivity. Pressing back asks
 * for confirmation before finishing.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velnoza.travel.base.NiubaiApp;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.NetworkUtils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.model.BankCard;
import com.velnoza.travel.widget.NiUBaiBankDialog;
import com.velnoza.travel.widget.edittext.ClearableEditText;
import com.velnoza.travel.widget.keyboard.BankInfoUtil;
import com.velnoza.travel.widget.keyboard.ContentWithSpaceEditText;

import java.util.HashMap;

public class AddBankCardActivity extends BaseAct {
    @BindView(R.id.tv_name)
    ClearableEditText tvName;
    @BindView(R.id.et_idno)
    ContentWithSpaceEditText etIdno;
    @BindView(R.id.tv_bankcard)
    ContentWithSpaceEditText tvBankcard;
    @BindView(R.id.tv_phone)
    ContentWithSpaceEditText tvPhone;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    /**
     * Looked up by the same id as tvBankcard, so both fields name one view; this reference is used
     * inside the card watcher.
     */
    private EditText editText;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    /**
     * Reused by showtip; onBackPressed replaces it with a fresh dialog each time.
     */
    NiUBaiBankDialog niUBaiBankDialog;
    /**
     * True only while the card text exceeds 15 characters and BankInfoUtil names a known bank; it
     * is one of checkstatic's conditions.
     */
    Boolean isbankCard = false;//判断是否银行卡

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        niUBaiBankDialog = new NiUBaiBankDialog(this);
        // Binding must come before the bound fields are used below.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("添加银行卡");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        tv_bank = loadingPageView.findViewById(R.id.tv_bank);
        editText = loadingPageView.findViewById(R.id.tv_bankcard);
        editText.addTextChangedListener(new TextWatcher() {
            private BankInfoUtil mInfoUtil;
            private Drawable img_off;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts any spaces in the text, while the lookup receives the digits
                // with spaces removed.
                if (s.length() > 15) {//银行卡最低16
                    mInfoUtil = new BankInfoUtil(editText.getText().toString().trim().replace(" ", ""));
                    // "未知" means the bank is unrecognised: the label is hidden, the flag is
                    // cleared and the button is rechecked.
                    if (mInfoUtil.getBankName().equals("未知")) {
                        tv_bank.setVisibility(View.GONE);
                        isbankCard = false;
                        checkstatic();
                    } else {
                        isbankCard = true;
                        Resources res = getResources();
                        // setCompoundDrawables draws a drawable at its own bounds, so the logo is
                        // first given a 50×50 size.
                        img_off = res.getDrawable(swichbank(mInfoUtil.getBankName()));
                        img_off.setBounds(0, 0, 50, 50);
                        tv_bank.setVisibility(View.VISIBLE);
                        checkstatic();
                        tv_bank.setCompoundDrawablePadding(20);
                        tv_bank.setCompoundDrawables(img_off, null, null, null);
                        tv_bank.setText(mInfoUtil.getBankName());
                    }
                } else {
                    isbankCard = false;
                    checkstatic();
                    tv_bank.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Name, phone and ID changes only need a recheck, so they share one watcher; the card
        // field uses the watcher above.
        tvName.addTextChangedListener(textWatcher);
        tvPhone.addTextChangedListener(textWatcher);
        etIdno.addTextChangedListener(textWatcher);
        ckAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkstatic();
            }
        });
        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showtip(data);
            }
        });
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.newIntent(aty, "银行卡相关协议", "http://app.company.example/lpk/#/payTreaty", false);
            }
        });
    }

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
     * Disables submit if the ID, name or phone text is empty, the agreement is unchecked or no
     * bank was recognised; text is not trimmed, so spaces alone count as filled.
     */
    public void checkstatic() {

        if (TextUtils.isEmpty(etIdno.getText().toString()) ||
                TextUtils.isEmpty(tvName.getText().toString())
                || TextUtils.isEmpty(tvPhone.getText().toString())
                || !ckAgree.isChecked() || !isbankCard) {
            tvSure.setEnabled(false);
        } else {
            tvSure.setEnabled(true);
        }
    }

    /**
     * Returns the logo for the first substring matched in the listed order: "中国工商银行" hits "工商"
     * before "中国" and gets gs_logo, while "中国银行" falls through to zg_logo; unmatched names get
     * bank_comom.
     */
    public int swichbank(String bankNmae) {
        int image = R.mipmap.gs_logo;
        if (bankNmae.contains("工商")) {
            image = R.mipmap.gs_logo;
        } else if (bankNmae.contains("光大")) {
            image = R.mipmap.gd_logo;
        } else if (bankNmae.contains("广发")) {
            image = R.mipmap.gf_logo;
        } else if (bankNmae.contains("建设")) {
            image = R.mipmap.js_logo;
        } else if (bankNmae.contains("交通")) {
            image = R.mipmap.jt_logo;
        } else if (bankNmae.contains("民生")) {
            image = R.mipmap.ms_ogo;
        } else if (bankNmae.contains("农业")) {
            image = R.mipmap.ny_logo;
        } else if (bankNmae.contains("浦发")) {
            image = R.mipmap.bank_comom;
        } else if (bankNmae.contains("兴业")) {
            image = R.mipmap.xy_logo;
        } else if (bankNmae.contains("邮政")) {
            image = R.mipmap.yz_logo;
        } else if (bankNmae.contains("招商")) {
            image = R.mipmap.zs_logo;
        } else if (bankNmae.contains("中国")) {
            image = R.mipmap.zg_logo;
        } else if (bankNmae.contains("中信")) {
            image = R.mipmap.zx_logo;
        } else {
            image = R.mipmap.bank_comom;
        }
        return image;

    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // The ID format is checked only at submit, with spaces removed; on failure a toast is
        // shown and nothing is sent.
        if (!RegexUtils.isIDCard18(etIdno.getText().toString().replace(" ", ""))) {
            Toast.makeText(aty, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        binding();
    }

    /**
     * Text explaining the reserved phone number, shown by the tip icon.
     */
    String data = "银行卡预留电话号码是您在办理银行卡时所填写的手机号码。如忘记、停用或无法预留手机号码，请拨打银行客服电话进行更新处理。";

    public void binding() {
        showWaitDialog("正在添加银行卡，请稍后...");
        HashMap<String, String> hashMap = new HashMap<>();
        // The token comes from SPCache with an empty default; every field is sent with its spaces
        // stripped.
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("name", tvName.getText().toString().replace(" ", ""));
        hashMap.put("idcard", etIdno.getText().toString().replace(" ", ""));
        hashMap.put("bankcard", tvBankcard.getText().toString().replace(" ", ""));
        hashMap.put("mobile", tvPhone.getText().toString().replace(" ", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().binding(hashMap), new CallBack<BankCard>() {
            @Override
            public void onfail() {
                hideWaitDialog();
                // A ping decides which message to show: a local network error if the ping fails,
                // otherwise a server error.
                if (!NetworkUtils.isAvailableByPing()) {
                    ToastUtils.showShort(NiubaiApp.getInstance().getString(R.string.native_net_error));
                } else {
                    ToastUtils.showShort(NiubaiApp.getInstance().getString(R.string.server_net_error));
                }
            }

            @Override
            public void onResponse(BankCard data) {
                hideWaitDialog();
                // The server message is toasted whatever the code; only code 1 opens
                // BankCardsendActivity with the card number and the phone from getInputStr.
                Toast.makeText(AddBankCardActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    BankCardsendActivity.instance(AddBankCardActivity.this, tvBankcard.getText().toString().replace(" ", ""), getInputStr(tvPhone));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back leaves only through the confirm button, which finishes
        // the activity; cancel just dismisses the dialog.
        niUBaiBankDialog = new NiUBaiBankDialog(this);
        niUBaiBankDialog.setTitle("温馨提示");
        niUBaiBankDialog.setContennt("确认放弃添加银行卡吗？");
        niUBaiBankDialog.setleftOnClick("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                niUBaiBankDialog.dismiss();
            }
        });
        niUBaiBankDialog.setrightOnClick("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        niUBaiBankDialog.show();
    }

    /**
     * Sets only the right button, on the shared dialog, which closes it.
     */
    public void showtip(String content) {
        niUBaiBankDialog.setTitle("温馨提示");
        niUBaiBankDialog.setContennt(content);
        niUBaiBankDialog.setrightOnClick("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                niUBaiBankDialog.dismiss();
            }
        });
        niUBaiBankDialog.show();
    }

}
