/*
 * Drives the payment screens through Robolectric against the driver's server, checking both what
 * each screen shows and what each pay step sends. Line-order tests start from the H5 line page:
 * orderPay fills sureType into ORDER, hands the order over through appLinkNative and follows to
 * OrderPayActivity. Guide-order tests launch OrderGuidePayActivity straight from a json extra.
 * Most tests then tap through the pay dialog, enter the pay password and read back the recorded
 * requests with Steps.last, ending on a success or failure screen.
 */
package com.velnoza.travel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.chain.ComPayFailActivity;
import com.velnoza.travel.ui.my.chain.MyOrderStateWaitActivity;
import com.velnoza.travel.ui.my.chain.OrderGuidePayActivity;
import com.velnoza.travel.ui.my.chain.OrderPayActivity;
import com.velnoza.travel.ui.my.chain.OrderPayFailActivity;
import com.velnoza.travel.ui.my.chain.OrderPaySuccessActivity;
import com.velnoza.travel.ui.my.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Paying a line order built in the H5 line page, and a guide-trip order through the pay manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LineOrderPayTest {

    /** What the line page hands to the app on 立即支付 (amounts in fen). */
    private static final String ORDER = "{\"sellerProductName\":\"杭州西湖三日游\",\"latestPayHour\":\"2\","
            + "\"startDate\":\"2019-06-01\",\"allPrice\":\"30000\",\"adultNum\":\"2\",\"adultSellPrice\":\"10000\","
            + "\"childNum\":\"1\",\"childrenSellPrice\":\"10000\",\"transportPrice\":\"0\",\"roomNumber\":\"0\","
            + "\"postage\":\"0\",\"sumNum\":\"3\",\"sureType\":\"%s\",\"userItems\":[{\"name\":\"张三\",\"phone\":\"13800138000\"}],"
            + "\"otherServiceCostList\":[],\"discountCostList\":[],\"param\":{\"productCode\":\"P1001\",\"adultNum\":2}}";

    /**
     * A fresh driver per test: setUp signs in and starts the app before any screen is built, and
     * tearDown stops it.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // Signing in comes before startApp; the wallet and password checks below rely on a
        // signed-in user whose pay password is 123456, as the password test shows.
        driver.signIn();
        driver.startApp(false);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The line page (as the app opens it), whose 立即支付 hands the order to the app. */
    private OrderPayActivity orderPay(String sureType) throws Exception {
        // The line URL is put under key url inside a Bundle held in the extra named bundle, which
        // is how the page is opened here.
        Intent intent = new Intent().putExtra("bundle", new Bundle());
        intent.getBundleExtra("bundle").putString("url", "http://app.travel.example/fdly/#/lineDetails?productCode=P1001");
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        // The %s in ORDER becomes sureType: with 2 a tap on tv_go_pay opens the pay dialog, while
        // with 1 it submits the order at once (see confirmFirstOrderIsSubmittedAndWaits).
        page.appLinkNative("nb.native.page.lineToPay", String.format(ORDER, sureType));
        // follow returns the activity the page started, typed by the caller, here
        // OrderPayActivity.
        return driver.follow(page);
    }

    @Test
    public void payByGiftCardThroughTheWallet() throws Exception {
        OrderPayActivity pay = orderPay("2");
        // Amounts are in fen: allPrice 30000 shows as 300.00, and adultSellPrice 10000 with
        // adultNum 2 shows as ¥100.00/人×2.
        assertTrue(AppDriver.texts(pay).containsAll(Arrays.asList("杭州西湖三日游", "300.00", "成人", "¥100.00/人×2")));
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        // The dialog repeats the same total with a 元 suffix.
        assertEquals("300.00元", ((TextView) Steps.dialog().findViewById(R.id.tv_paymoney)).getText().toString());
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "我的钱包"));
        // a card whose balance is below the amount cannot be chosen; cash is a row of its own
        assertFalse(Steps.row("商旅卡").findViewById(R.id.ck_play_card).isClickable());
        assertTrue(Steps.row("现金金额").findViewById(R.id.ck_play_card).isClickable());
        // 畅游卡 is the card picked: its row's check box is tapped, then tv_sure confirms the wallet
        // choice.
        Steps.tap(driver, Steps.row("畅游卡").findViewById(R.id.ck_play_card));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_sure));
        assertEquals("畅游卡", ((TextView) Steps.dialog().findViewById(R.id.tv_payway)).getText().toString());
        // Entering the password is what sends the requests checked below.
        Steps.typePassword(driver, "123456");

        // The order request comes first, with payType 3 for the wallet and productCode taken from
        // the order's param object.
        Map<String, String> order = Steps.last(driver, "api/line/order/pay");
        assertEquals("3", order.get("payType"));
        assertEquals("P1001", order.get("productCode"));
        Map<String, String> wallet = Steps.last(driver, "api/line/order/walletPay");
        assertEquals("LO20190501001", wallet.get("orderNum"));
        // Picking a card sends its cardTypeId with useCash 2; the cash-only choice in the guide
        // test sends cardTypeId -1 with useCash 1.
        assertEquals("1", wallet.get("cardTypeId"));
        assertEquals("2", wallet.get("useCash"));
        Steps.shows(driver, pay, OrderPaySuccessActivity.class, "支付成功");
    }

    @Test
    public void payPasswordIsCheckedBeforeAnyOrderIsMade() throws Exception {
        OrderPayActivity pay = orderPay("2");
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        Steps.typePassword(driver, "123456");
        // With no pay way chosen, the correct password only raises a toast, while a wrong one is
        // rejected on its own, so 123456 is the stored password.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        Steps.typePassword(driver, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        // a user who never set a pay password cannot pay at all
        DataSupport.deleteAll(UserInfo.DataBean.class);
        // Replacing the stored user with one that has only a loginName leaves no pay password.
        new Gson().fromJson("{\"loginName\":\"13800138000\"}", UserInfo.DataBean.class).save();
        // The open dialog is dismissed before tv_go_pay is tapped again.
        Steps.dialog().dismiss();
        Steps.later();
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        Steps.typePassword(driver, "123456");
        assertEquals("还没配置支付密码，请前往钱包页面配置", ShadowToast.getTextOfLatestToast());
        // None of these attempts reached the order endpoint.
        assertTrue(driver.server.requests("api/line/order/pay").isEmpty());
    }

    @Test
    public void alipayIsReportedUnpaidAndWechatNeedsItsApp() throws Exception {
        OrderPayActivity pay = orderPay("2");
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "微信"));
        Steps.typePassword(driver, "123456");
        // WeChat is refused here with an install prompt, and no order request is made.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests("api/line/order/pay").isEmpty());

        // This reply is queued before the Alipay attempt, so the order request gets code 1 with a
        // string as data; the flow still ends unpaid, with a 支付失败 toast and OrderPayFailActivity.
        driver.server.reply("api/line/order/pay", "{\"code\":1,\"data\":\"alipay_sdk=stand-in&total_amount=300.00\"}");
        Steps.later();
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "支付宝"));
        Steps.typePassword(driver, "123456");
        // Alipay is payType 2.
        assertEquals("2", Steps.last(driver, "api/line/order/pay").get("payType"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Steps.shows(driver, pay, OrderPayFailActivity.class, "支付失败");
    }

    @Test
    public void confirmFirstOrderIsSubmittedAndWaits() throws Exception {
        // The reply is set before orderPay because with sureType 1 the first tap on tv_go_pay
        // sends the order, with no pay dialog or password.
        driver.server.reply("api/line/order/pay", "{\"code\":1,\"msg\":\"提交成功\",\"data\":{}}");
        OrderPayActivity pay = orderPay("1");
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        // The order request carries the signed-in user's token.
        assertEquals("test-token", Steps.last(driver, "api/line/order/pay").get("token"));
        MyOrderStateWaitActivity wait = driver.follow(pay);
        // The wait screen repeats the product name, the start date and the 300.00 total.
        assertTrue(AppDriver.texts(wait).containsAll(Arrays.asList("杭州西湖三日游", "2019-06-01", "300.00")));
    }

    private OrderGuidePayActivity guidePay() {
        // The guide order's amounts are also in fen: price 20000 shows as ¥200.00, and totalPrice
        // 40000 shows as 400.00.
        String json = "{\"param\":{\"comboId\":3,\"tripId\":\"t9\",\"contactName\":\"张三\"},\"price\":\"20000\","
                + "\"tripDaysNumber\":\"2\",\"comboName\":\"西湖一日导游\",\"comboId\":3,\"theme\":\"人文\",\"totalPrice\":\"40000\"}";
        Intent intent = new Intent().putExtra("json", json);
        // Unlike the line order, this screen is launched directly with the JSON under the json
        // extra, not through the H5 page.
        return Robolectric.buildActivity(OrderGuidePayActivity.class, intent).setup().get();
    }

    @Test
    public void guideOrderPaysFromWalletCashThroughThePayManager() throws Exception {
        OrderGuidePayActivity pay = guidePay();
        assertTrue(AppDriver.texts(pay).containsAll(Arrays.asList("西湖一日导游", "400.00", "¥200.00/人×2")));
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "我的钱包"));
        // Only the cash row is ticked, with no card.
        Steps.tap(driver, Steps.row("现金金额").findViewById(R.id.ck_play_card));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_sure));
        Steps.typePassword(driver, "123456");

        // Guide orders use their own endpoints, spelled guideOrcder, with tripId taken from param.
        Map<String, String> order = Steps.last(driver, "api/guideOrcder/pay");
        assertEquals("3", order.get("payType"));
        assertEquals("t9", order.get("tripId"));
        Map<String, String> wallet = Steps.last(driver, "api/guideOrcder/walletPay");
        assertEquals("GO20190501001", wallet.get("orderNum"));
        assertEquals("-1", wallet.get("cardTypeId"));
        assertEquals("1", wallet.get("useCash"));
        Steps.shows(driver, pay, OrderPaySuccessActivity.class, "支付成功");
    }

    @Test
    public void guideOrderUnpaidByAlipayShowsTheFailure() throws Exception {
        // The Alipay reply matches the line test's, but a guide order ends on ComPayFailActivity
        // rather than OrderPayFailActivity.
        driver.server.reply("api/guideOrcder/pay", "{\"code\":1,\"data\":\"alipay_sdk=stand-in&total_amount=400.00\"}");
        OrderGuidePayActivity pay = guidePay();
        Steps.tap(driver, pay.findViewById(R.id.tv_go_pay));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "支付宝"));
        Steps.typePassword(driver, "123456");
        assertEquals("2", Steps.last(driver, "api/guideOrcder/pay").get("payType"));
        Steps.shows(driver, pay, ComPayFailActivity.class, "支付失败");
    }
}
