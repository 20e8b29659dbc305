/*
 * Lets the user withdraw wallet balance to a saved bank card. init shows the balance passed in the
 * "money" extra and fetches the card list. With at least one card, the first is preselected and
 * the card-selector row appears; otherwise the bind-card row appears. The confirm button is
 * enabled only once a card is set and an amount is typed. Pressing it checks the amount against
 * the hundred-multiple rule and the shown balance, then opens a bottom dialog with a
 * payment-password pad. onInputFinish checks the password locally and only then posts the
 * withdrawal, opening WithDrawResultActivity on success.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.common.dialog.SelectorBankDialog;
import com.velnoza.travel.common.utils.MoneyUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.KeyboardUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.BottomDialog;
import com.velnoza.travel.widget.payui.PayPwdView;
import com.velnoza.travel.widget.payui.PwdInputMethodView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class WithdrawActivity extends BaseAct implements PayPwdView.InputCallBack{

    private LinearLayout mLlBind, mLlSelect;
    private TextView mTvCard, mTvTotal;
    private EditText mEdMoney;
    private ImageView mIvClear;
    /**
     * Balance string from the launching intent. It is shown as "0.00" when absent, and later
     * parsed back from mTvTotal for the limit check.
     */
    private String money;
    private TextView tv_sure;

    private PayPwdView psw_input;
    private BottomDialog mBottomDialog;

    /**
     * Card the withdrawal goes to. It is null until the card list loads with at least one entry or
     * the user picks one, and confirm stays disabled while it is null.
     */
    private BankCardListModel.DataBean mBankInfo;
    /**
     * Cards returned by getList, kept so the selector dialog can be refilled each time it opens.
     */
    private ArrayList<BankCardListModel.DataBean> mListBank;
    private SelectorBankDialog mSelectDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("提现");
        money = getIntent().getStringExtra("money");
        // The wait dialog stays up until the card-list request answers or fails.
        showWaitDialog();
        tv_sure = (TextView) $(R.id.tv_sure);
        // Disabled until both a card and an amount exist; the text watcher and setWithdrawBankCard
        // re-evaluate this.
        tv_sure.setEnabled(false);
        tv_sure.setOnClickListener(this);
        mLlBind = findViewById(R.id.ll_bind_card_withdraw_ac);
        mLlSelect = findViewById(R.id.ll_select_card_withdraw_ac);
        // Both card rows start hidden. If the request fails they stay hidden, because onfail does
        // not touch them.
        mLlBind.setVisibility(View.GONE);
        mLlSelect.setVisibility(View.GONE);
        mEdMoney = findViewById(R.id.ed_withdraw_money_withdraw_ac);
        mIvClear = findViewById(R.id.iv_clear_money_withdraw_ac);
        mTvCard = findViewById(R.id.tv_card_number_withdraw_ac);
        mTvTotal = findViewById(R.id.tv_total_money_withdraw_ac);
        mTvTotal.setText(TextUtils.isEmpty(money) ? "0.00":money);

        mLlBind.setOnClickListener(this);
        mLlSelect.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mEdMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mIvClear.setVisibility(charSequence.length() > 0 ?View.VISIBLE : View.GONE);
                // Re-evaluated on every keystroke, so clearing the field or having no card yet
                // disables confirm.
                tv_sure.setEnabled(mBankInfo == null || TextUtils.isEmpty(mEdMoney.getText().toString()) ? false:true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //获取银行卡列表
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getList(hashMap), new CallBack<BankCardListModel>() {
            @Override
            public void onResponse(BankCardListModel data) {
                hideWaitDialog();
                // Only code 1 counts as success. Any other code is handled like an empty list and
                // offers binding a card.
                if(data.getCode() == 1){
                    mListBank = (ArrayList<BankCardListModel.DataBean>) data.getData();
                    if(mListBank != null && mListBank.size() > 0) {
                        mLlBind.setVisibility(View.GONE);
                        mLlSelect.setVisibility(View.VISIBLE);
                        // The first card is preselected, and initDialog builds the selector now so
                        // its list is ready before the first tap.
                        mBankInfo = mListBank.get(0);
                        setWithdrawBankCard(mBankInfo);
                        initDialog();
                    }else {
                        mLlBind.setVisibility(View.VISIBLE);
                        mLlSelect.setVisibility(View.GONE);
                    }
                }else {
                    mLlBind.setVisibility(View.VISIBLE);
                    mLlSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onfail() {
                super.onfail();
                hideWaitDialog();
            }
        });

    }

    /**
     * Shows the chosen card as bank name, the fixed label "储蓄卡" and the last four characters of
     * the card number; e.g. a number ending in 5678 shows "(5678)". It then re-checks whether
     * confirm may be enabled. A null card leaves the display unchanged.
     */
    private void setWithdrawBankCard(BankCardListModel.DataBean info){
        mBankInfo = info;
        if(mBankInfo != null){
            mLlSelect.setVisibility(View.VISIBLE);
            mLlBind.setVisibility(View.GONE);
            String bankNum = mBankInfo.getBankNum();
            String lastFour = bankNum.substring(bankNum.length() - 4);
            mTvCard.setText(String.format("%s-%s (%s)", mBankInfo.getBankName(), "储蓄卡", lastFour));
            tv_sure.setEnabled((mBankInfo == null || TextUtils.isEmpty(mEdMoney.getText().toString())) ? false:true);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_clear_money_withdraw_ac:
                mEdMoney.setText("");
                break;
            // iv_close and forget_pwd_tv belong to the pay dialog's view; initPayView routes their
            // clicks to this method.
            case R.id.iv_close:
                if(mBottomDialog != null)
                    mBottomDialog.dismiss();
                break;
            case R.id.ll_bind_card_withdraw_ac:
                //绑定银行卡
                Intent intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_pwd_tv:
                PwsSetingPhoneActivity.newinstance(aty);
                break;
            case R.id.ll_select_card_withdraw_ac:
                //选择银行卡
                showSelectDialog();
                break;
            case R.id.tv_sure:
                if(mBankInfo == null){
                    Toast.makeText(aty, "请先选择银行卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(mEdMoney.getText().toString())) {
                    Toast.makeText(aty, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Integer.valueOf rejects decimals such as "150.5", non-digits and values outside
                // int range. All of these get the hundred-multiple message.
                int money;
                try {
                    money = Integer.valueOf(mEdMoney.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(aty, "提现金额只能是100的倍数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // E.g. 250 gives 250 % 100 = 50 and is refused, while 300 passes. 0 is refused
                // explicitly because 0 % 100 is also 0.
                if (money == 0 || (money % 100) != 0) {
                    Toast.makeText(aty, "提现金额只能是100的倍数", Toast.LENGTH_SHORT).show();
                    return;
                }
                BigDecimal withdrawMoney = new BigDecimal(mEdMoney.getText().toString());
                // The limit comes from the balance text on screen, which is "0.00" when no money
                // extra was passed.
                BigDecimal totalMoney = new BigDecimal(mTvTotal.getText().toString());
                if (MoneyUtils.isBigger(withdrawMoney, totalMoney)) {
                    Toast.makeText(aty, "提现金额不可超过账户余额", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Inflated without a parent; the view becomes the bottom dialog's custom content.
                View payView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_psw, null);
                initPayView(payView);
                mBottomDialog = new BottomDialog.Builder(aty)
                        .setTitle("")
                        .setPositiveName("")
                        .setNegativeName("")
                        .setCustomView(payView)
                        .show();
                // The system keyboard is hidden so digits are entered on the dialog's own pad.
                KeyboardUtils.hideSoftInput(aty);
                break;
        }
    }

    /**
     * Connects the password boxes to the dialog's number pad and registers this activity as the
     * callback, so a completed entry arrives in onInputFinish.
     */
    protected void initPayView(View view) {
        psw_input = view.findViewById(R.id.ppw_view);
        view.findViewById(R.id.forget_pwd_tv).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        PwdInputMethodView mPwdInputMethodView = (PwdInputMethodView) view.findViewById(R.id.inputMethodView_pay_fragment);
        mPwdInputMethodView.setLayoutHideGone();
        psw_input.setInputMethodView(mPwdInputMethodView);
        psw_input.setInputCallBack(this);
    }

    @Override
    public void onInputFinish(String result) {
        /**
         * 支付密码校验
         */
        String MD5psw = Md5Utils.encryptH(result);
        UserInfo.DataBean userInfo = DataSupport.findFirst(UserInfo.DataBean.class);
        if (!MD5psw.equals(userInfo.getPayPassword())) {
            ToastUtils.showShort("支付密码有误！");
            psw_input.clearResult();
        } else {
            showWaitDialog();
            // The amount is sent as the typed value times 100, e.g. "300" becomes "30000". The
            // card id goes as a string, together with the stored token.
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().carryCash(SPCache.getString("token", ""),
                    String.valueOf(mBankInfo.getId()), (new BigDecimal(mEdMoney.getText().toString())).multiply(BigDecimal.valueOf(100)).toString()), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {
                    hideWaitDialog();
                    // On a null or non-1 response the password is cleared and the dialog stays
                    // open for another try.
                    if (data == null || data.getCode() != 1) {
                        ToastUtils.showShort("提现失败");
                        psw_input.clearResult();
                        return;
                    }
                    Intent intent = new Intent(WithdrawActivity.this, WithDrawResultActivity.class);
                    intent.putExtra("process", "1");
                    startActivity(intent);
                    // The pay dialog is dismissed only on success, after the result screen has
                    // been started.
                    mBottomDialog.dismiss();
                }

                @Override
                public void onfail() {
                    super.onfail();
                    hideWaitDialog();
                }
            });
        }
    }

    private void showSelectDialog(){
        initDialog();
        mSelectDialog.show(getSupportFragmentManager(),"");
    }

    /**
     * Creates the selector once and reuses it, but reassigns the card list on every call so it
     * reflects the latest mListBank. Picking a card updates the display through
     * setWithdrawBankCard and closes the selector.
     */
    private void initDialog(){
        if(mSelectDialog == null) {
            mSelectDialog = new SelectorBankDialog();
            mSelectDialog.setOnBankSelectListener(new SelectorBankDialog.OnBankSelectListener() {
                @Override
                public void onSelect(BankCardListModel.DataBean item) {
                    setWithdrawBankCard(item);
                    mSelectDialog.dismiss();
                }
            });
        }
        mSelectDialog.setListBank(mListBank);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open pay dialog so its window does not outlive the activity.
        if(mBottomDialog != null)
            mBottomDialog.dismiss();
    }

    /**
     * Starts the screen with the balance string that init displays and checks withdrawals against.
     */
    public static void instance(Context context, String money){
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

}
