/*
 * Checks withdrawing the wallet balance to a bank card and the income and withdrawal histories,
 * all reached from the wallet's cash screen. money() opens that screen. Each test then types
 * amounts, enters the six-digit pay password in the latest dialog, and asserts on the carryCash
 * request, the toasts and the screen the app starts, or on the texts of the history lists. The
 * refusal test overrides the server's carryCash reply before that request is made.
 */
package com.velnoza.travel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.chain.CarryRecordActivity;
import com.velnoza.travel.ui.my.chain.IncomeExpensesActivity;
import com.velnoza.travel.ui.my.chain.WithDrawResultActivity;
import com.velnoza.travel.ui.my.chain.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends WalletBase {

    /**
     * The cash screen behind re_cash_money: its tv_sure opens the withdrawal form, and
     * tv_sr_detail and tv_tx_detial open the two histories.
     */
    private Activity money() throws Exception {
        return open(wallet(), R.id.re_cash_money);
    }

    @Test
    public void withdrawToCard() throws Exception {
        WithdrawActivity withdraw = open(money(), R.id.tv_sure);
        assertTrue(shown(withdraw), shown(withdraw).contains("招商银行-储蓄卡 (5678)"));
        type(withdraw, R.id.ed_withdraw_money_withdraw_ac, "200");
        driver.click(withdraw.findViewById(R.id.tv_sure));
        pressInDialog("1", "2", "3", "4", "5", "6");
        Map<String, String> sent = driver.server.requests("api/bank/carryCash").get(0).params;
        assertEquals("11", sent.get("bankId"));
        // The typed 200 is sent as cash 20000, the amount in hundredths, with bankId 11 for the
        // card shown on the form.
        assertEquals("20000", sent.get("cash"));
        Activity result = driver.follow(withdraw);
        assertEquals(WithDrawResultActivity.class, result.getClass());
        // A newly submitted withdrawal opens the result screen with process "1";
        // withdrawalRecordsOpenTheirProgress sees "2" for a listed record.
        assertEquals("1", result.getIntent().getStringExtra("process"));
    }

    @Test
    public void refusedWithdrawalIsNotShownAsSubmitted() throws Exception {
        WithdrawActivity withdraw = open(money(), R.id.tv_sure);
        // The refusal (code 0) is scripted after the form opened but before the password is
        // entered, so only the carryCash call sees it.
        driver.server.reply("api/bank/carryCash", "{\"code\":0,\"msg\":\"余额不足\"}");
        type(withdraw, R.id.ed_withdraw_money_withdraw_ac, "200");
        driver.click(withdraw.findViewById(R.id.tv_sure));
        pressInDialog("1", "2", "3", "4", "5", "6");
        assertEquals(1, driver.server.requests("api/bank/carryCash").size());
        // The request is made exactly once, the toast is 提现失败 rather than the server's message,
        // and no result screen is started.
        assertEquals("提现失败", toast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
    }

    /** Whole hundreds only, not above the balance (1234.00), and the right pay password. */
    @Test
    public void withdrawalAmountAndPasswordRules() throws Exception {
        WithdrawActivity withdraw = open(money(), R.id.tv_sure);
        type(withdraw, R.id.ed_withdraw_money_withdraw_ac, "150");
        driver.click(withdraw.findViewById(R.id.tv_sure));
        // 150 is not a whole hundred.
        assertEquals("提现金额只能是100的倍数", toast());
        type(withdraw, R.id.ed_withdraw_money_withdraw_ac, "1300");
        driver.click(withdraw.findViewById(R.id.tv_sure));
        // 1300 is a whole hundred but exceeds the balance of 1234.00.
        assertEquals("提现金额不可超过账户余额", toast());
        type(withdraw, R.id.ed_withdraw_money_withdraw_ac, "1200");
        driver.click(withdraw.findViewById(R.id.tv_sure));
        pressInDialog("6", "5", "4", "3", "2", "1");
        // 1200 passes both checks, but the wrong password 654321 is refused with a toast, and
        // carryCash is never requested in this test.
        assertEquals("支付密码有误！", toast());
        assertTrue(driver.server.requests("api/bank/carryCash").isEmpty());
    }

    @Test
    public void incomeAndExpenseHistory() throws Exception {
        IncomeExpensesActivity history = open(money(), R.id.tv_sr_detail);
        String shown = shown(history);
        // Rows sit under month headers, and amounts carry full-width signs: － for a withdrawal, ＋
        // for a purchase reward.
        assertTrue(shown, shown.contains("2024年05月") && shown.contains("提现") && shown.contains("－200.00元")
                && shown.contains("推荐购买奖励") && shown.contains("＋15.00元"));
    }

    @Test
    public void withdrawalRecordsOpenTheirProgress() throws Exception {
        CarryRecordActivity records = open(money(), R.id.tv_tx_detial);
        String shown = shown(records);
        assertTrue(shown, shown.contains("2024年05月") && shown.contains("2024年04月")
                && shown.contains("提现到招商银行 (5678) 处理中") && shown.contains("－200.00元"));
        RecyclerView list = records.findViewById(R.id.rv_detail);
        // A record row's ll_detail opens the result screen, and for the first row the process
        // extra is "2".
        driver.click(list.getChildAt(0).findViewById(R.id.ll_detail));
        Activity result = driver.follow(records);
        assertEquals(WithDrawResultActivity.class, result.getClass());
        assertEquals("2", result.getIntent().getStringExtra("process"));
    }
}
