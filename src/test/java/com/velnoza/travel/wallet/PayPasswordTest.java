/*
 * Tests the wallet's pay password in four ways: recovering it by SMS code, setting it on the
 * keypad from a withdrawal's forgot link, changing it with the old one, and checking it before a
 * withdrawal. Screens open through WalletBase helpers, and outgoing requests are read from the
 * driver's stub server. In each flow the password 654321 must reach the server as MD5_654321.
 * Keypad input goes through press and pressInDialog.
 */
package com.velnoza.travel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.chain.PwsSetingOldpwsActivity;
import com.velnoza.travel.ui.my.chain.PwsSetingPhoneActivity;
import com.velnoza.travel.ui.my.chain.PwsSetingPhonesActivity;
import com.velnoza.travel.ui.my.chain.SetKeyBoardPwsActivity;
import com.velnoza.travel.ui.my.chain.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest extends WalletBase {
    static final String MD5_654321 = "c33367701511b4f6020ec61ded352059";

    private Activity paySettings(Activity wallet) throws Exception {
        // The wallet toolbar's right action opens pay settings.
        return open(wallet, R.id.tv_custom_toolbar_right);
    }

    @Test
    public void recoverPayPasswordBySms() throws Exception {
        PwsSetingPhonesActivity phones = open(paySettings(wallet()), R.id.rl_find_pay);
        driver.click(phones.findViewById(R.id.tv_code_phone));
        // Only the first recorded code request is read; it must carry the account phone.
        Map<String, String> code = driver.server.requests("api/message/getSetPayPwdCode").get(0).params;
        assertEquals("13800138000", code.get("phone"));
        assertEquals("验证码已发送", toast());
        type(phones, R.id.tv_code, "246810");
        type(phones, R.id.et_paypws, "654321");
        driver.click(phones.findViewById(R.id.tv_sure));
        // The code is sent as typed, but the new password goes as MD5_654321, not 654321.
        Map<String, String> sent = driver.server.requests("api/center/reSetPayPsd").get(0).params;
        assertEquals("246810", sent.get("messageCode"));
        assertEquals(MD5_654321, sent.get("newPayPsd"));
        assertTrue(phones.isFinishing());
    }

    /** The withdrawal's "forgot" link: SMS code, then the new password twice on the keypad. */
    @Test
    public void setPayPasswordOnKeypadFromWithdrawal() throws Exception {
        // The cash entry opens a screen whose confirm button opens the withdrawal.
        WithdrawActivity withdraw = open(open(wallet(), R.id.re_cash_money), R.id.tv_sure);
        type(withdraw, R.id.ed_withdraw_money_withdraw_ac, "100");
        driver.click(withdraw.findViewById(R.id.tv_sure));
        // Keep the password sheet: once the new password is set, it still takes the six digits.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's forgot link leads to the phone check screen.
        pressInDialog("忘记密码？");
        PwsSetingPhoneActivity phone = driver.follow(withdraw);
        driver.click(phone.findViewById(R.id.tv_code_phone));
        type(phone, R.id.tv_code, "246810");
        SetKeyBoardPwsActivity keypad = open(phone, R.id.tv_sure);
        // Twelve presses, six to enter and six to confirm; these halves differ, so only a toast
        // follows.
        press(keypad.getWindow().getDecorView(), "1", "1", "1", "1", "1", "1", "2", "2", "2", "2", "2", "2");
        assertEquals("两次密码输入不一致", toast());
        // Matching halves send the SMS code and new password to editAccountInfo, then finish the
        // keypad.
        press(keypad.getWindow().getDecorView(), "6", "5", "4", "3", "2", "1", "6", "5", "4", "3", "2", "1");
        Map<String, String> sent = driver.server.requests("api/center/editAccountInfo").get(0).params;
        assertEquals("246810", sent.get("messageCode"));
        assertEquals(MD5_654321, sent.get("newPayPsd"));
        assertTrue(keypad.isFinishing());
        // back on the withdrawal, the new password is the one that passes
        press(sheet.getWindow().getDecorView(), "6", "5", "4", "3", "2", "1");
        assertEquals(1, driver.server.requests("api/bank/carryCash").size());
    }

    @Test
    public void changePayPasswordWithOldOne() throws Exception {
        PwsSetingOldpwsActivity change = open(paySettings(wallet()), R.id.rl_resetpay);
        type(change, R.id.et_oldpsw, "123456");
        type(change, R.id.et_newpsw, "654321");
        driver.click(change.findViewById(R.id.tv_sure));
        Map<String, String> sent = driver.server.requests("api/center/updatePayPsd").get(0).params;
        // This is the value expected for old password 123456, typed above.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", sent.get("oldPayPsd"));
        assertEquals(MD5_654321, sent.get("newPayPsd"));
        assertEquals("支付密码修改成功", toast());
        assertTrue(change.isFinishing());
    }

    /** Pay settings store the account they fetch, so a withdrawal checks the current password. */
    @Test
    public void withdrawalChecksThePasswordPaySettingsFetched() throws Exception {
        Activity wallet = wallet();
        // The reply stores MD5_654321 as the account's pay password.
        driver.server.reply("api/center/getAccountInfo", "{\"code\":1,\"data\":{\"phone\":\"13800138000\",\"payPassword\":\"" + MD5_654321 + "\"}}");
        // The returned screen is unused; opening pay settings fetches and stores the account,
        // which is what lets 654321 pass below.
        paySettings(wallet);
        WithdrawActivity withdraw = open(open(wallet, R.id.re_cash_money), R.id.tv_sure);
        type(withdraw, R.id.ed_withdraw_money_withdraw_ac, "100");
        driver.click(withdraw.findViewById(R.id.tv_sure));
        pressInDialog("6", "5", "4", "3", "2", "1");
        assertEquals(1, driver.server.requests("api/bank/carryCash").size());
    }

    /** The keypad's verify mode passes only the stored pay password (123456). */
    @Test
    public void keypadVerifyModeChecksThePassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetKeyBoardPwsActivity.class)
                .putExtra("type", SetKeyBoardPwsActivity.CHECKPWS);
        SetKeyBoardPwsActivity keypad = Robolectric.buildActivity(SetKeyBoardPwsActivity.class, intent).setup().get();
        press(keypad.getWindow().getDecorView(), "6", "5", "4", "3", "2", "1");
        assertEquals("支付密码有误！", toast());
        // A wrong entry leaves the screen open for another try.
        assertFalse(keypad.isFinishing());
        press(keypad.getWindow().getDecorView(), "1", "2", "3", "4", "5", "6");
        assertEquals("验证成功", toast());
        assertTrue(keypad.isFinishing());
    }
}
