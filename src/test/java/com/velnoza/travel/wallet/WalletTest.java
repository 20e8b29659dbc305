/*
 * Checks the wallet screen, reached from the My tab, and its bank-card flows on Robolectric. The
 * tests cover showing balances and cards, binding a card with an SMS code, the add-card form's
 * rules, and deleting a card behind the pay password. Each test drives the screens through the
 * driver, then asserts on the texts shown, the toasts, and the request parameters logged by the
 * driver's server.
 */
package com.velnoza.travel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.chain.AddBankCardActivity;
import com.velnoza.travel.ui.my.chain.BankCardsendActivity;
import com.velnoza.travel.ui.my.chain.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WalletBase {

    @Test
    public void walletShowsBalancesAndCards() throws Exception {
        Activity wallet = wallet();
        assertEquals(WalletActivity.class, wallet.getClass());
        String shown = shown(wallet);
        // Both balances come from the server's wallet reply; shown() first lets a frame pass, so
        // the card list below has laid out its rows.
        assertTrue(shown, shown.contains("50.00") && shown.contains("1234.00"));
        RecyclerView cards = wallet.findViewById(R.id.recycler);
        assertEquals("招商银行", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bank_name)).getText().toString());
    }

    @Test
    public void addCardWithSmsCode() throws Exception {
        AddBankCardActivity add = open(wallet(), R.id.tv_add_card);
        type(add, R.id.tv_name, "张三");
        type(add, R.id.tv_bankcard, "6225880112345678");
        type(add, R.id.tv_phone, "13800138000");
        type(add, R.id.et_idno, "110101199003077777");
        driver.click(add.findViewById(R.id.ck_agree));
        // tv_sure sends api/bank/binding and opens the SMS screen; the card number goes out as
        // 6225880112345678, without the spaces the field shows while typing.
        BankCardsendActivity sms = open(add, R.id.tv_sure);
        Map<String, String> sent = driver.server.requests("api/bank/binding").get(0).params;
        assertEquals("6225880112345678", sent.get("bankcard"));
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("110101199003077777", sent.get("idcard"));

        type(sms, R.id.tv_code, "123456");
        // Confirming the code returns to the wallet screen; verifySmsCode repeats the card number
        // from the binding step.
        Activity back = open(sms, R.id.tv_sure);
        assertEquals(WalletActivity.class, back.getClass());
        assertEquals("6225880112345678", driver.server.requests("api/bank/verifySmsCode").get(0).params.get("bankcard"));
    }

    /** Card number grouping, bank lookup, the submit button's conditions and the ID check. */
    @Test
    public void addCardFormRules() throws Exception {
        AddBankCardActivity add = open(wallet(), R.id.tv_add_card);
        TextView bank = add.findViewById(R.id.tv_bank);
        View sure = add.findViewById(R.id.tv_sure);
        type(add, R.id.tv_bankcard, "6222020200112233");
        // Sixteen digits are regrouped in fours with spaces, and the bank name is filled in from
        // the number.
        assertEquals("6222 0202 0011 2233", ((TextView) add.findViewById(R.id.tv_bankcard)).getText().toString());
        assertEquals("中国工商银行", bank.getText().toString());
        type(add, R.id.tv_name, "张三");
        type(add, R.id.tv_phone, "13800138000");
        driver.click(add.findViewById(R.id.ck_agree));
        // With every field but the ID filled and the agreement ticked, the button stays disabled.
        assertFalse(sure.isEnabled());
        // the ID typed last enables the button too
        type(add, R.id.et_idno, "12345");
        // A five-digit ID is enough to enable the button, but the click rejects the format with a
        // toast and sends no binding request.
        assertTrue(sure.isEnabled());
        driver.click(sure);
        assertEquals("请输入正确的身份证号码", toast());
        assertTrue(driver.server.requests("api/bank/binding").isEmpty());

        type(add, R.id.tv_bankcard, "9999888877776666");
        // A number the lookup does not know hides the bank name and disables the button again,
        // though the other fields are still filled.
        assertEquals(View.GONE, bank.getVisibility());
        assertFalse(sure.isEnabled());
    }

    @Test
    public void removeCardAfterPayPassword() throws Exception {
        Activity wallet = wallet();
        // Called only so the list lays out and row 0 exists.
        shown(wallet);
        RecyclerView cards = wallet.findViewById(R.id.recycler);
        driver.click(cards.getChildAt(0).findViewById(R.id.img_delete));
        pressInDialog("确定");
        pressInDialog("1", "2", "3", "4", "5", "6");
        Map<String, String> sent = driver.server.requests("api/bank/del").get(0).params;
        // bankId 11 is the first card from the server's list; payPsd carries a hash of the six
        // digits rather than the digits typed.
        assertEquals("11", sent.get("bankId"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", sent.get("payPsd"));
        assertEquals("删除成功", toast());
        // getList is requested twice, once when the wallet opens and again after the deletion.
        assertEquals(2, driver.server.requests("api/bank/getList").size());
    }
}
