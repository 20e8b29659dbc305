/*
 * Walks the gift-card flows through AppDriver and Steps: the wallet's balance page, the card list,
 * and the order form with identity, invoice and three payment choices. The helpers chain in order:
 * giftDetail opens the balance page from the wallet, giftList taps buy on it, and orderForm opens
 * a card's H5 page and passes it CARD through the native bridge, which opens the order form. Each
 * payment test ticks ck_order and one payment button before tapping pay, then reads the newest
 * api/giftcardOrder/pay request. Results of screens started for a result are handed back by hand
 * with receiveResult.
 */
package com.velnoza.travel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dranoren.yunpay.util.ReceiverPaySuc;
import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.chain.BillingActivity;
import com.velnoza.travel.ui.my.chain.GiftDetailActivity;
import com.velnoza.travel.ui.my.chain.GiftListActivity;
import com.velnoza.travel.ui.my.chain.GiftResultActivity;
import com.velnoza.travel.ui.my.chain.OrderFormActivity;
import com.velnoza.travel.ui.my.chain.RealNameCheckActivity;
import com.velnoza.travel.ui.my.chain.TravellerActivity2;
import com.velnoza.travel.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Gift cards: balances, the card list, the order form with identity and invoice, and paying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GiftCardTest {

    /** What the card's H5 page hands to the app when the user books the card. */
    private static final String CARD = "{\"giftCardId\":\"g1\",\"price\":\"500\",\"cover\":\"card/1.png\","
            + "\"name\":\"畅游卡500元\",\"typeName\":\"畅游卡\",\"labelNames\":\"精选\",\"giftCardTypeId\":1}";

    /**
     * Built anew before every test, and stopped after it.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private GiftDetailActivity giftDetail() throws Exception {
        Activity wallet = Steps.fromMy(driver, R.id.tv_wallet);
        Steps.tap(driver, wallet.findViewById(R.id.re_blance_money));
        return driver.follow(wallet);
    }

    private GiftListActivity giftList() throws Exception {
        GiftDetailActivity detail = giftDetail();
        Steps.tap(driver, detail.findViewById(R.id.tv_buy));
        return driver.follow(detail);
    }

    private OrderFormActivity orderForm() throws Exception {
        GiftListActivity list = giftList();
        // Taps the parent of the card's name text, which is the view that handles the click.
        Steps.tap(driver, (View) Steps.text(list, "畅游卡500元").getParent());
        Html5Activity card = driver.follow(list);
        // The card's H5 page calls this bridge action, and the app answers it by starting the
        // order form.
        card.appLinkNative("nb.native.page.lpkDetail", CARD);
        return driver.follow(card);
    }

    private Map<String, String> lastPay() {
        // Read again on each call, so it always gives the newest pay request, including ones sent
        // after an earlier read.
        return Steps.last(driver, "api/giftcardOrder/pay");
    }

    @Test
    public void balancesAndTransactionsFilterByDirection() throws Exception {
        GiftDetailActivity detail = giftDetail();
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("畅游卡 (元)") && texts.contains("500.00") && texts.contains("800.00"));
        assertTrue(texts.toString(), texts.contains("＋500.00") && texts.contains("－120.00") && texts.contains("旅游线路"));

        Steps.tap(driver, detail.findViewById(R.id.tv_selectdata));
        // The filter opens a popup window. Choosing 支出 reloads the records with type "1" and shows
        // the choice in the filter.
        Steps.tap(driver, Steps.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "支出"));
        assertEquals("1", Steps.last(driver, "api/giftcard/record").get("type"));
        assertEquals("支出", ((TextView) detail.findViewById(R.id.tv_selectdata)).getText().toString());
    }

    @Test
    public void cardListOpensTheCardPage() throws Exception {
        GiftListActivity list = giftList();
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.contains("畅游卡") && texts.contains("商旅卡") && texts.contains("畅游卡500元"));
        // The sold-out label must still show for a card that cannot be bought.
        assertTrue(texts.contains("已售罄"));

        Steps.tap(driver, (View) Steps.text(list, "商旅卡1000元").getParent());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        // The card page's address is the gift-card detail base followed by the card id, g2.
        assertEquals(Constants.Api.giftcard_detail_t + "g2", page.getBundleExtra("bundle").getString("url"));
    }

    @Test
    public void alipayNeedsIdentityThenReportsUnpaid() throws Exception {
        OrderFormActivity form = orderForm();
        assertTrue(AppDriver.texts(form).contains("畅游卡500元"));
        Steps.tap(driver, form.findViewById(R.id.ck_order));
        Steps.tap(driver, form.findViewById(R.id.ck_alipay));
        Steps.tap(driver, form.findViewById(R.id.tv_goto_pay));
        // With identity unverified, pay stops at a toast and sends no pay request.
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests("api/giftcardOrder/pay").isEmpty());

        Steps.tap(driver, form.findViewById(R.id.lv_realname));
        RealNameCheckActivity check = driver.follow(form);
        ((TextView) check.findViewById(R.id.et_real_name)).setText("张三");
        ((TextView) check.findViewById(R.id.et_id_card)).setText("1101011990");
        Steps.tap(driver, check.findViewById(R.id.tv_commit));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        ((TextView) check.findViewById(R.id.et_id_card)).setText("11010119900307777X");
        Steps.tap(driver, check.findViewById(R.id.tv_commit));
        assertEquals("11010119900307777X", driver.server.requests("api/bank/realName").get(0).params.get("idcard"));
        assertTrue(check.isFinishing());

        // back on the form, which reloads the account: now verified
        driver.server.reply("api/center/getAccountInfo", "{\"code\":1,\"data\":{\"loginName\":\"13800138000\",\"realNameStatus\":\"2\"}}");
        // Calls onResume by hand, as happens on returning to the form, so the account is read
        // again with realNameStatus "2".
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        driver.settle();
        driver.server.reply("api/giftcardOrder/pay", "{\"code\":1,\"msg\":\"下单成功\",\"data\":\"alipay_sdk=stand-in&total_amount=500.00\"}");
        // Called before each pay tap in this file.
        Steps.later();
        Steps.tap(driver, form.findViewById(R.id.tv_goto_pay));
        assertEquals("2", lastPay().get("payType"));
        // Amounts are sent multiplied by 100: the 500 card goes out as total 50000.
        assertEquals("50000", lastPay().get("total"));
        GiftResultActivity result = driver.follow(form);
        // In the test environment the Alipay call does not report success, so the result screen is
        // opened with the failure type.
        assertEquals(GiftResultActivity.PAYFAILD, result.type);
        assertTrue(AppDriver.texts(result).contains("支付失败"));
    }

    @Test
    public void wechatGoesToTheSdkAndYunPayNeedsItsApp() throws Exception {
        // a verified buyer: the form shows who buys instead of asking for identity
        driver.server.reply("api/center/getAccountInfo", "{\"code\":1,\"data\":{\"loginName\":\"13800138000\","
                + "\"realName\":\"张三\",\"realNameStatus\":\"2\",\"idCard\":\"110101199003077777\"}}");
        OrderFormActivity form = orderForm();
        List<String> texts = AppDriver.texts(form);
        // For a verified account the buyer's name is shown and the 实名信息 entry is gone.
        assertTrue(texts.toString(), texts.contains("张三") && !texts.contains("实名信息"));
        Steps.tap(driver, form.findViewById(R.id.ck_order));
        Steps.tap(driver, form.findViewById(R.id.ck_weixinpay));
        Steps.tap(driver, form.findViewById(R.id.tv_goto_pay));
        assertEquals("1", lastPay().get("payType"));
        // peek leaves the intent queued, so driver.follow below can still open the same
        // WXPayEntryActivity.
        Intent wx = shadowOf(form).peekNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("2", wx.getStringExtra("typs"));
        assertEquals("wx20190501120000", ((PayModel) wx.getSerializableExtra("payModel")).getData().getPrepayid());
        // the real WeChat SDK finds no WeChat app: the request goes nowhere and no result is shown
        WXPayEntryActivity entry = driver.follow(form);
        assertFalse(entry.isFinishing());
        // The entry screen stays open and starts nothing, because no WeChat app is present.
        assertEquals(null, shadowOf(entry).getNextStartedActivity());

        Steps.tap(driver, form.findViewById(R.id.ck_yunpay));
        Steps.later();
        Steps.tap(driver, form.findViewById(R.id.tv_goto_pay));
        assertEquals("3", lastPay().get("payType"));
        // The YunPay order uses the order id returned by the pay request.
        assertEquals("GC20190501001", driver.server.requests("api/yunPay/placeOrder").get(0).params.get("orderId"));
        // With no YunPay app installed, the form shows this toast.
        assertEquals("请先安装云付通APP！", ShadowToast.getTextOfLatestToast());

        // a YunPay order the server refuses is only reported
        driver.server.reply("api/yunPay/placeOrder", "{\"code\":0,\"msg\":\"下单失败\"}");
        Steps.later();
        Steps.tap(driver, form.findViewById(R.id.tv_goto_pay));
        assertEquals("下单失败", ShadowToast.getTextOfLatestToast());
    }

    /** A closed order form no longer listens for the YunPay result. */
    @Test
    public void closedOrderFormStopsListeningForYunPay() throws Exception {
        GiftListActivity list = giftList();
        Steps.tap(driver, (View) Steps.text(list, "畅游卡500元").getParent());
        Html5Activity card = driver.follow(list);
        card.appLinkNative("nb.native.page.lpkDetail", CARD);
        // Builds the form from the intent the card page started, then runs it through setup and
        // destroy. Any ReceiverPaySuc still registered after that means the form kept listening
        // after it closed.
        Robolectric.buildActivity(OrderFormActivity.class, shadowOf(card).getNextStartedActivity()).setup().destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(registered.getBroadcastReceiver() instanceof ReceiverPaySuc);
        }
    }

    @Test
    public void paperInvoiceWithPickedAddressAddsPostage() throws Exception {
        OrderFormActivity form = orderForm();
        Steps.tap(driver, form.findViewById(R.id.tv_pager));
        // Taken with peek before follow, so the same intent can be passed to receiveResult later
        // as the request it answers.
        Intent toBilling = shadowOf(form).peekNextStartedActivity();
        BillingActivity billing = driver.follow(form);
        Steps.tap(driver, billing.findViewById(R.id.ck_need_bill));
        Steps.tap(driver, billing.findViewById(R.id.ck_firm));
        ((TextView) billing.findViewById(R.id.et_company)).setText("杭州某某旅行社");
        ((TextView) billing.findViewById(R.id.tv_phone)).setText("13800138000");
        Steps.tap(driver, billing.findViewById(R.id.lv_content));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "旅游服务费"));
        Steps.tap(driver, billing.findViewById(R.id.ck_pager));
        Steps.tap(driver, billing.findViewById(R.id.tv_save));
        // Save checks the taxpayer id before the mailing address, so the address message only
        // appears once the id is filled.
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        ((TextView) billing.findViewById(R.id.et_taxpayer)).setText("91330100MA0000000X");
        Steps.tap(driver, billing.findViewById(R.id.tv_save));
        assertEquals("请选择请选择邮寄地址", ShadowToast.getTextOfLatestToast());

        Steps.tap(driver, billing.findViewById(R.id.lv_place));
        Intent pick = shadowOf(billing).peekNextStartedActivity();
        TravellerActivity2 travellers = driver.follow(billing);
        RecyclerView addresses = travellers.findViewById(R.id.rv_address);
        Steps.tap(driver, addresses.getChildAt(0));
        // Picking an address finishes the picker with result code 2. That result is handed to the
        // billing screen by hand, since the test has no real result chain.
        assertEquals(2, shadowOf(travellers).getResultCode());
        shadowOf(billing).receiveResult(pick, 2, shadowOf(travellers).getResultIntent());
        driver.settle();
        assertEquals("浙江省杭州市西湖区文三路1号", ((TextView) billing.findViewById(R.id.tv_place)).getText().toString());

        Steps.tap(driver, billing.findViewById(R.id.tv_save));
        shadowOf(form).receiveResult(toBilling, 3, shadowOf(billing).getResultIntent());
        driver.settle();
        assertTrue(AppDriver.texts(form).contains("需要发票：纸质发票"));
        // The form adds 10 of postage for a paper invoice: 500 becomes 510.
        assertEquals("510", ((TextView) form.findViewById(R.id.tv_pay_money)).getText().toString());

        Steps.tap(driver, form.findViewById(R.id.ck_order));
        Steps.tap(driver, form.findViewById(R.id.ck_weixinpay));
        Steps.tap(driver, form.findViewById(R.id.tv_goto_pay));
        Map<String, String> pay = lastPay();
        assertEquals("2", pay.get("isOpenInvoice"));
        assertEquals("2", pay.get("invoiceType"));
        // Postage and total are sent multiplied by 100 as well: 10 becomes 1000, and 510 becomes
        // 51000.
        assertEquals("1000", pay.get("postage"));
        assertEquals("51000", pay.get("total"));
        assertEquals("旅游服务费", pay.get("content"));
        assertEquals("张三", pay.get("receivingName"));

        // paper picked, then no invoice after all: no postage is sent
        Steps.tap(driver, form.findViewById(R.id.tv_pager));
        toBilling = shadowOf(form).peekNextStartedActivity();
        billing = driver.follow(form);
        Steps.tap(driver, billing.findViewById(R.id.ck_need_bill));
        Steps.tap(driver, billing.findViewById(R.id.ck_pager));
        // Choosing no invoice after choosing paper must clear the postage, too.
        Steps.tap(driver, billing.findViewById(R.id.ck_no_needbill));
        Steps.tap(driver, billing.findViewById(R.id.tv_save));
        shadowOf(form).receiveResult(toBilling, 3, shadowOf(billing).getResultIntent());
        driver.settle();
        Steps.later();
        Steps.tap(driver, form.findViewById(R.id.tv_goto_pay));
        pay = lastPay();
        assertEquals("1", pay.get("isOpenInvoice"));
        // Without an invoice the pay request carries no postage parameter at all.
        assertEquals(null, pay.get("postage"));
    }
}
