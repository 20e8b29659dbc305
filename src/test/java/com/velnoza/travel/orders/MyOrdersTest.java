/*
 * Walks the My page's order centre and the detail screens reached from it, checking which query
 * each list or tab sends and what the screens show from the driver's server data. kind switches
 * the order kind through the title drop-down popup, and tab switches the state tab. List rows lead
 * to line, gift-card or refund/top-up detail screens, whose continue-pay buttons go through the
 * same pay dialog and password entry as new orders. Some tests replace a server reply first to
 * reach another order state.
 */
package com.velnoza.travel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.OrderRefundDetailActivity;
import com.velnoza.travel.ui.my.chain.GiftListActivity;
import com.velnoza.travel.ui.my.chain.GiftOrderDetailActivity;
import com.velnoza.travel.ui.my.chain.InvoiceInfoActivity;
import com.velnoza.travel.ui.my.chain.MyOrderListActivity;
import com.velnoza.travel.ui.my.chain.OrderDetailActivity;
import com.velnoza.travel.ui.my.chain.OrderPayFailActivity;
import com.velnoza.travel.ui.my.chain.OrderPaySuccessActivity;
import com.velnoza.travel.ui.my.chain.TravellerInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** My orders by kind and state, and the details of line, gift-card and refund/top-up orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyOrdersTest {

    /**
     * A new driver per test, stopped in tearDown; unlike the pay tests, setUp neither signs in nor
     * starts the app.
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

    /** Picks an order kind in the title drop-down of the order centre. */
    private void kind(MyOrderListActivity orders, String name) throws InterruptedException {
        // The order kind is chosen from a popup that the centre title opens, so the list is taken
        // from the latest popup window Robolectric recorded.
        Steps.tap(driver, orders.getCenterTextView());
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Steps.tap(driver, Steps.text(list, name));
    }

    private void tab(Activity orders, String title) throws InterruptedException {
        // The tab title's text sits inside tab_lay2, and its parent view is tapped rather than the
        // text itself.
        Steps.tap(driver, (View) Steps.text(orders.findViewById(R.id.tab_lay2), title).getParent());
    }

    @Test
    public void ordersByKindAndState() throws Exception {
        // Opening from tv_waiteorder asks for line orders with orderStatus 2.
        MyOrderListActivity orders = Steps.fromMy(driver, R.id.tv_waiteorder);
        assertEquals("2", Steps.last(driver, "api/order/getLineOrderList").get("orderStatus"));
        assertTrue(AppDriver.texts(orders).containsAll(Arrays.asList("订单号：  LO20190501001", "待付款", "¥2580.00", "已完成")));
        tab(orders, "已完成");
        // The 已完成 tab asks for completed line orders with status 7.
        assertEquals("7", Steps.last(driver, "api/order/getLineOrderList").get("orderStatus"));

        kind(orders, "礼品卡订单");
        // Status codes depend on the kind: the gift list with no tab chosen sends an empty status,
        // and its 待付款 tab sends 1.
        assertEquals("", Steps.last(driver, "api/order/getGiftOrderList").get("orderStatus"));
        assertTrue(AppDriver.texts(orders).containsAll(Arrays.asList("礼品卡订单", "畅游卡500元", "类型：畅游卡", "礼品卡号：1")));
        tab(orders, "待付款");
        assertEquals("1", Steps.last(driver, "api/order/getGiftOrderList").get("orderStatus"));

        kind(orders, "退款/补款订单");
        tab(orders, "补款单");
        // For refund/top-up orders the tab is sent as retreatingType, and 补款单 is 2.
        assertEquals("2", Steps.last(driver, "api/order/getRetreatingList").get("retreatingType"));
        assertTrue(AppDriver.texts(orders).containsAll(Arrays.asList("补款单号：RT001", "待付款", "200.00")));
    }

    @Test
    public void lineOrderDetailShowsFeesTravellersAndRepays() throws Exception {
        MyOrderListActivity orders = Steps.fromMy(driver, R.id.tv_allorder);
        // tv_allorder sends an empty orderStatus, unlike the 2 sent from tv_waiteorder.
        assertEquals("", Steps.last(driver, "api/order/getLineOrderList").get("orderStatus"));
        // The row is tapped through the parent of its title text, and the detail page then asks
        // for orderId 101.
        Steps.tap(driver, (View) Steps.text(orders, "杭州西湖三日游").getParent());
        OrderDetailActivity detail = driver.follow(orders);
        assertEquals("101", Steps.last(driver, "api/order/getLineOrderDetail").get("orderId"));
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("待付款", "订单号：LO20190501001", "2580.00")));
        // Only that the pay time holds some digit is checked, not its exact value.
        assertTrue(((TextView) detail.findViewById(R.id.tv_pay_time)).getText().toString().matches(".*\\d.*"));

        Steps.tap(driver, detail.findViewById(R.id.ll_fee_detail));
        List<String> fees = Steps.texts(Steps.dialog().getWindow().getDecorView());
        // The fees add up to the total: adults at 999.00×2 plus one child at 582.00×1 gives
        // 1998.00 + 582.00 = 2580.00. The list is passed as the message so a failure shows what
        // the dialog held.
        assertTrue(fees.toString(), fees.containsAll(Arrays.asList("成人", "¥999.00×2", "儿童", "¥582.00×1", "¥2580.00")));
        Steps.dialog().dismiss();
        // Tapping a traveller's name opens their details, with ID type, sex and ID number.
        Steps.tap(driver, Steps.text(detail, "张三"));
        TravellerInfoActivity traveller = driver.follow(detail);
        assertTrue(AppDriver.texts(traveller).containsAll(Arrays.asList("身份证", "男", "110101199003077777")));

        // Continue pay uses the same pay dialog, and the repay request carries the existing order
        // number with payType 2 for Alipay.
        Steps.tap(driver, detail.findViewById(R.id.tv_continue_pay));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "支付宝"));
        Steps.typePassword(driver, "123456");
        assertEquals("2", Steps.last(driver, "api/order/lineOrderRepay").get("payType"));
        assertEquals("LO20190501001", Steps.last(driver, "api/order/lineOrderRepay").get("orderNum"));
        Steps.shows(driver, detail, OrderPayFailActivity.class, "支付失败");
    }

    @Test
    public void continuePayBeforeTheWalletAnswersAsksToWait() throws Exception {
        // A walletInfo reply with code 0 leaves the detail page without wallet data, so continue
        // pay only asks the user to try again later.
        driver.server.reply("api/line/order/walletInfo", "{\"code\":0,\"msg\":\"x\"}");
        MyOrderListActivity orders = Steps.fromMy(driver, R.id.tv_allorder);
        Steps.tap(driver, (View) Steps.text(orders, "杭州西湖三日游").getParent());
        OrderDetailActivity detail = driver.follow(orders);
        Steps.tap(driver, detail.findViewById(R.id.tv_continue_pay));
        assertEquals("数据加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedLineOrderOffersCommentAndRebuy() throws Exception {
        // The replaced detail has orderStatus 7 and no passengers, so the second row opens as a
        // finished order.
        driver.server.reply("api/order/getLineOrderDetail", "{\"code\":1,\"data\":{\"orderNum\":\"LO20190401002\","
                + "\"productName\":\"黄山两日游\",\"productCode\":\"P1002\",\"orderStatus\":7,\"total\":\"99900\",\"passengerList\":[]}}");
        MyOrderListActivity orders = Steps.fromMy(driver, R.id.tv_allorder);
        Steps.tap(driver, (View) Steps.text(orders, "黄山两日游").getParent());
        OrderDetailActivity done = driver.follow(orders);
        assertEquals("102", Steps.last(driver, "api/order/getLineOrderDetail").get("orderId"));
        // A finished order shows no continue-pay button.
        assertFalse(done.findViewById(R.id.tv_continue_pay).isShown());

        Steps.tap(driver, done.findViewById(R.id.tv_comment));
        // The comment screen receives the order number as the orderNum extra.
        assertEquals("LO20190401002", driver.follow(done).getIntent().getStringExtra("orderNum"));
        Steps.tap(driver, Steps.text(done, "重新购买"));
        Intent rebuy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Rebuying reopens the H5 line page with the order's productCode in the url, in the same
        // bundle form the pay test uses.
        assertTrue(rebuy.getBundleExtra("bundle").getString("url").endsWith("lineDetails?productCode=P1002"));
    }

    @Test
    public void giftOrderDetailShowsTheInvoiceAndBuysAgain() throws Exception {
        MyOrderListActivity orders = Steps.fromMy(driver, R.id.tv_allorder);
        kind(orders, "礼品卡订单");
        // Tapping ad_ll opens the gift order whose detail request asks for orderId 201.
        Steps.tap(driver, orders.findViewById(R.id.ad_ll));
        GiftOrderDetailActivity detail = driver.follow(orders);
        assertEquals("201", Steps.last(driver, "api/order/getGiftOrderDetail").get("orderId"));
        // The detail shows 510.00 for this order, along with its paper invoice.
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("已完成", "订单号：GC20190501001", "510.00", "纸质发票")));

        Steps.tap(driver, detail.findViewById(R.id.tv_look_invoice));
        InvoiceInfoActivity invoice = driver.follow(detail);
        assertTrue(AppDriver.texts(invoice).containsAll(Arrays.asList("企业", "杭州某某旅行社", "91330100MA0000000X", "纸质发票", "邮寄地址")));

        // Buying again goes to the gift list, not to a pay screen.
        Steps.tap(driver, detail.findViewById(R.id.tv_re_pay));
        assertTrue(driver.follow(detail) instanceof GiftListActivity);
    }

    @Test
    public void unpaidGiftOrderIsRepaidByAlipay() throws Exception {
        // In the replaced detail, orderStatus 1 shows as unpaid, and isOpenInvoice 1 shows as
        // 不需要发票.
        driver.server.reply("api/order/getGiftOrderDetail", "{\"code\":1,\"data\":{\"orderNum\":\"GC20190501003\",\"orderStatus\":1,"
                + "\"overTime\":\"2099-01-01 00:00:00\",\"totalMoney\":\"50000\",\"idCard\":\"110101199003077777\",\"isOpenInvoice\":1}}");
        MyOrderListActivity orders = Steps.fromMy(driver, R.id.tv_allorder);
        kind(orders, "礼品卡订单");
        Steps.tap(driver, orders.findViewById(R.id.ad_ll));
        GiftOrderDetailActivity detail = driver.follow(orders);
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("待付款", "不需要发票")));

        Steps.tap(driver, detail.findViewById(R.id.tv_continue_pay));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "支付宝"));
        Steps.typePassword(driver, "123456");
        // Gift repay likewise sends payType 2 for Alipay along with the order's own number.
        assertEquals("2", Steps.last(driver, "api/order/giftOrderRepay").get("payType"));
        assertEquals("GC20190501003", Steps.last(driver, "api/order/giftOrderRepay").get("orderNum"));
        Steps.shows(driver, detail, OrderPayFailActivity.class, "支付失败");
    }

    @Test
    public void topUpOrderIsPaidFromTheWallet() throws Exception {
        MyOrderListActivity orders = Steps.fromMy(driver, R.id.tv_allorder);
        kind(orders, "退款/补款订单");
        // Tapping ad_ll here opens the top-up detail for RT001.
        Steps.tap(driver, orders.findViewById(R.id.ad_ll));
        OrderRefundDetailActivity detail = driver.follow(orders);
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("补款单号：RT001", "待付款", "补款单", "房差补款")));

        Steps.tap(driver, detail.findViewById(R.id.tv_continue_pay));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_payway));
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), "我的钱包"));
        Steps.tap(driver, Steps.row("畅游卡").findViewById(R.id.ck_play_card));
        Steps.tap(driver, Steps.dialog().findViewById(R.id.tv_sure));
        Steps.typePassword(driver, "123456");
        // The top-up is paid in two requests: retreatingPay with payType 3, then
        // retreatingWalletPay naming the top-up by retreatingNum and the card by cardTypeId 1.
        assertEquals("3", Steps.last(driver, "api/order/retreatingPay").get("payType"));
        assertEquals("RT001", Steps.last(driver, "api/order/retreatingWalletPay").get("retreatingNum"));
        assertEquals("1", Steps.last(driver, "api/order/retreatingWalletPay").get("cardTypeId"));
        Steps.shows(driver, detail, OrderPaySuccessActivity.class, "支付成功");
    }
}
