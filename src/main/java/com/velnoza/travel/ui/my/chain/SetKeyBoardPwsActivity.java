/*
 * Collects a numeric pay password from a custom keypad into a PayEditText, in one of three modes
 * chosen by the "type" intent extra. In SETPWS mode the password is entered twice, then its hash
 * is sent to editAccountInfo together with the stored phone and the SMS code from the "codepws"
 * extra. In RESETPWS mode the user enters the old password, then the new one, then confirms it,
 * and updatePayPsd sends both hashes. In CHECKPWS mode the hash is compared only with the
 * payPassword of the locally stored UserInfo. A successful server call writes the new hash into
 * that stored record and closes the screen.
 */
package com.velnoza.travel.ui.my.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.keyboard.Keyboard;
import com.velnoza.travel.widget.keyboard.PayEditText;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class SetKeyBoardPwsActivity extends BaseAct {

    /**
     * Twelve key labels in keypad order; index 9 is blank, index 10 is "0" and index 11 is "<<",
     * and onKeyClick depends on exactly these indexes.
     */
    private final static String[] KEY = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"
    };
    /**
     * Mode values passed as the "type" extra; a missing extra reads as 0, which matches none of
     * them.
     */
    public static final int RESETPWS = 2;
    public static final int CHECKPWS = 3;
    public static final int SETPWS = 1;
    /**
     * Holds the first entry of the new password until it is confirmed; an empty string means the
     * flow is at the step before that entry.
     */
    String firstPws = "";//第一次密码
    /**
     * Holds the old password in reset mode; an empty value marks the first reset step.
     */
    String oldPws = "";//老的密码、
    @BindView(R.id.Keyboard_pay)
    Keyboard KeyboardPay;
    @BindView(R.id.PayEditText_pay)
    PayEditText PayEditTextPay;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip_ll)
    TextView tvTipLl;
    public int type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_keyborad;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Marks the loading page as successful straight away, because this screen waits on no
        // initial request before showing its content.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        // Binding must happen before setSubView and the later steps, which all use the bound
        // views.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置支付密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        setSubView();
        //判断是否填写了手机号码 填写了 下一步 未填写 完善手机号
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        if (TextUtils.isEmpty(dataBean.getPhone())) {//未填写
            Toast.makeText(aty, "未设置手机号码", Toast.LENGTH_SHORT).show();
            finish();
        } else {//已填写 可以进行下一步
            // With no "type" extra this is 0 and the screen closes; initEvent still runs below,
            // but the finish is already requested.
            type = getIntent().getIntExtra("type", 0);
            if (type == 0) {
                finish();
            }
            // Set and check modes keep the tip text from the layout; only reset mode changes it to
            // ask for the old password.
            if (type == SETPWS) {

            }
            if (type == RESETPWS) {
                tvTip.setText("请输入旧的支付密码");
            }
            if (type == CHECKPWS) {

            }
            // The keypad and input listeners are registered only when a phone number exists.
            initEvent();
        }

    }


    private void setSubView() {
        KeyboardPay.setKeyboardKeys(KEY);
    }

    private void initEvent() {
        /**
         * 键盘点击接口
         */
        KeyboardPay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 append their label; for example, position 10 appends
                // "0", and the blank key at position 9 does nothing.
                if (position < 11 && position != 9) { // 点击0~9按钮
                    PayEditTextPay.add(value);
                } else {
                    // Only position 11, the "<<" key, removes the last digit.
                    if (position != 9 && position == 11) { // 点击删除键
                        PayEditTextPay.remove();
                    }
                }
            }
        });
        /**
         * 输入完密码后必须调用clear方法清密码
         */
        PayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                if (type == SETPWS) {//设置密码
                    // First entry: cache it, clear the boxes and ask for confirmation.
                    if (TextUtils.isEmpty(firstPws)) { //1 第一次输入密码
                        firstPws = password;//缓存密码
                        PayEditTextPay.clearpws();
                        tvTip.setText("请再次确定支付密码");
                    } else {//2 判断第二次输入密码
                        if (firstPws.equals(password)) {//3 两次输入相同则修改 通知后台设置密码
                            // The token set here is written again inside setPws with the same
                            // value.
                            HashMap<String, String> hashMap = new HashMap<>();
                            UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
                            hashMap.put("token", SPCache.getString("token", ""));
                            hashMap.put("phone", "" + dataBean.getPhone());
                            // The SMS code comes from the "codepws" extra, which only the
                            // three-argument instance method puts; the two-argument one leaves it
                            // null.
                            hashMap.put("messageCode", getIntent().getStringExtra("codepws"));
                            // Only the hash of the password is sent and later stored.
                            hashMap.put("newPayPsd", "" + Md5Utils.encryptH(firstPws));
                            setPws(hashMap);
                        } else {
                            // On a mismatch the flow drops the cached entry and restarts from the
                            // first entry.
                            tvTip.setText("请输入支付密码");
                            firstPws = "";
                            PayEditTextPay.clearpws();
                            Toast.makeText(aty, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                if (type == RESETPWS) {//重置密码
                    // Reset runs in three steps, and the emptiness of oldPws and firstPws tells
                    // which step the current entry belongs to.
                    if (TextUtils.isEmpty(oldPws)) {//1 第一次输入密码
                        oldPws = password;//缓存密码
                        tvTipLl.setVisibility(View.VISIBLE);
                        tvTip.setText("请输入新的支付密码");
                        PayEditTextPay.clearpws();
                    } else if (!TextUtils.isEmpty(oldPws) && TextUtils.isEmpty(firstPws)) {
                        firstPws = password;//缓存密码 作为新的密码
                        tvTipLl.setVisibility(View.VISIBLE);
                        tvTip.setText("请再次确定密码");
                        PayEditTextPay.clearpws();
                    } else if (!TextUtils.isEmpty(firstPws) && !TextUtils.isEmpty(oldPws)) {
                        // Third step: the confirmation must equal the cached new password, which
                        // is why password can be passed on as the new value.
                        if (firstPws.equals(password)) {//3 两次输入相同则修改 通知后台设置密码
                            updatePayPsd(password);
                        } else {
                            // A mismatch keeps oldPws, so the user repeats only the new password
                            // and its confirmation.
                            PayEditTextPay.clearpws();
                            Toast.makeText(aty, "前后密码输入不一致", Toast.LENGTH_SHORT).show();
                            firstPws = "";
                            tvTipLl.setVisibility(View.VISIBLE);
                            tvTip.setText("请输入新的支付密码");
                        }
                    }
                }
                if (type == CHECKPWS) {//验证密码
                    // Checked locally with no request: the entry is hashed the same way setPws and
                    // updatePayPsd store it, then compared with the saved payPassword.
                    if (!Md5Utils.encryptH(password).equals(DataSupport.findFirst(UserInfo.DataBean.class).getPayPassword())) {
                        Toast.makeText(aty, "支付密码有误！", Toast.LENGTH_SHORT).show();
                        PayEditTextPay.clearpws();
                        return;
                    }
                    Toast.makeText(aty, "验证成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

    }

    public static void instance(Context context, int type) {
        Intent intent = new Intent(context, SetKeyBoardPwsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Adds the SMS code as "codepws" and finishes the calling screen, so going back does not
     * return to it.
     */
    public static void instance(Activity context, int type, String code) {
        Intent intent = new Intent(context, SetKeyBoardPwsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("codepws", code);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * 设置密码
     */
    public void setPws(HashMap<String, String> hashMap) {
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editAccountInfo(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // A code of 1 means success; any other code shows the server message.
                if (data.getCode() == 1) {
                    // the stored user keeps the new password, which the pay and withdrawal screens check
                    UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
                    // Stores the same hash that was sent, so CHECKPWS mode can later compare
                    // against it.
                    user.setPayPassword(hashMap.get("newPayPsd"));
                    user.save();
                    finish();
                } else {
                    Toast.makeText(SetKeyBoardPwsActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                    // Failure resets to the first entry, as a mismatch does.
                    firstPws = "";
                    tvTip.setText("请输入支付密码");
                    PayEditTextPay.clearpws();
                }
            }
        });
    }

    /**
     * 修改密码
     */
    public void updatePayPsd(final String newpws) {
        // Both the old and new passwords are hashed before sending, in the same form that is
        // stored locally.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("oldPayPsd", Md5Utils.encryptH(oldPws));
        hashMap.put("newPayPsd", Md5Utils.encryptH(newpws));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePayPsd(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The server message is shown whether the call succeeds or fails.
                Toast.makeText(SetKeyBoardPwsActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
                    user.setPayPassword(Md5Utils.encryptH(newpws));
                    user.save();
                    finish();
                } else {
                    // Failure clears both cached values and restarts from the old-password step.
                    firstPws = "";
                    oldPws = "";
                    tvTip.setText("请输入旧的支付密码");
                    PayEditTextPay.clearpws();
                }
            }
        });
    }
}
