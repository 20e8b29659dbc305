/*
 * Checks the coupon screens through AppDriver and the shared Steps helpers: claiming in the coupon
 * centre, the buttons on recycled rows, listing and using my coupons, and exchanging a code. Each
 * flow reaches its screen the way a user does, by tapping from the main screen or through
 * Steps.fromMy. It then checks the logged requests on driver.server and the resulting toast or
 * screen. Coupon requests are looked up by paths without a leading slash.
 */
package com.velnoza.travel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.GuidetravelActivity;
import com.velnoza.travel.ui.my.chain.CouponActivity;
import com.velnoza.travel.ui.my.chain.CouponCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stub.server.StubServer;

/** The coupon centre, my coupons and exchanging a coupon code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CouponsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void receiveACouponInTheCentre() throws Exception {
        // signIn comes before startApp, so the coupon centre opens for a signed-in account.
        driver.signIn();
        Activity main = driver.startApp(false);
        Steps.tap(driver, main.findViewById(R.id.rb_main_find));
        Steps.tap(driver, main.findViewById(R.id.discount_tv));
        CouponActivity centre = driver.follow(main);
        // The same CouponActivity serves both the centre and my coupons, and its type field tells
        // which one is shown.
        assertEquals(CouponActivity.ReceiveCouponCenter, centre.type);
        assertTrue(AppDriver.texts(centre).containsAll(Arrays.asList("优惠中心", "我的优惠券", "全部", "线路券", "无门槛20元", "20.00")));

        Steps.tap(driver, Steps.text(centre, "领取"));
        // get(0) is the first claim request, and it must carry the id of the coupon that was
        // tapped.
        assertEquals("d1", driver.server.requests("api/discount/receiveCoupon").get(0).params.get("discountId"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(centre).contains("已领取"));
    }

    /** Scrolling past a claimed coupon: the row it leaves behind shows the next coupon as claimable. */
    @Test
    public void recycledRowsShowAvailableCouponsAsClaimable() throws Exception {
        StringBuilder list = new StringBuilder("{\"code\":1,\"data\":[");
        // 30 coupons, enough to need scrolling. Only d0 is already claimed (isReceive 1), and
        // every other one is claimable.
        for (int i = 0; i < 30; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":\"d").append(i).append("\",\"amount\":\"2000\",\"limitType\":\"0\",")
                    .append("\"couponName\":\"券").append(i).append("\",\"effectiveType\":\"0\",\"effectiveDay\":\"30\",")
                    .append("\"isReceive\":\"").append(i == 0 ? 1 : 0).append("\"}");
        }
        driver.server.reply("api/discount/concessionCenter", list + "]}");
        driver.signIn();
        Activity main = driver.startApp(false);
        Steps.tap(driver, main.findViewById(R.id.rb_main_find));
        Steps.tap(driver, main.findViewById(R.id.discount_tv));
        CouponActivity centre = driver.follow(main);
        RecyclerView rows = centre.findViewById(R.id.recycler_content);
        // Ten scrolls of 300 pixels each, checking after every one, so rows leave the screen and
        // are bound again to other coupons.
        for (int step = 0; step < 10; step++) {
            rows.scrollBy(0, 300);
            driver.settle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView use = rows.getChildAt(i).findViewById(R.id.tv_use);
                // Position 0 is the claimed coupon and is skipped. Rows being removed report -1
                // and are skipped too.
                if (rows.getChildAdapterPosition(rows.getChildAt(i)) > 0) {
                    assertEquals("领取", use.getText().toString());
                    assertTrue(use.isEnabled() && use.getVisibility() == View.VISIBLE);
                }
            }
        }
    }

    @Test
    public void myCouponsGoToUse() throws Exception {
        CouponActivity mine = Steps.fromMy(driver, R.id.tv_coupon);
        assertTrue(AppDriver.texts(mine).containsAll(Arrays.asList("券码兑换", "全部", "线路券", "满1000减50", "50.00", "满1000.00可用", "2099-12-31到期")));
        // one page for all coupons and one per category
        Set<String> catIds = new HashSet<>();
        for (StubServer.Request r : driver.server.requests("api/discount/getMyReceiveCoupon")) {
            catIds.add(r.params.get("catId"));
        }
        assertEquals(new HashSet<>(Arrays.asList("", "5")), catIds);
        Steps.tap(driver, Steps.text(mine, "去使用"));
        assertEquals(GuidetravelActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeACouponCode() throws Exception {
        CouponActivity mine = Steps.fromMy(driver, R.id.tv_coupon);
        // The toolbar's right-hand item opens the code exchange screen.
        Steps.tap(driver, mine.findViewById(R.id.tv_custom_toolbar_right));
        CouponCodeActivity code = driver.follow(mine);
        TextView commit = code.findViewById(R.id.tv_commit);
        ((TextView) code.findViewById(R.id.et_code)).setText("NB888");
        // A five-character code keeps the button disabled, and a sixth character enables it.
        assertFalse(commit.isEnabled());
        ((TextView) code.findViewById(R.id.et_code)).setText("NB8888");
        assertTrue(commit.isEnabled());
        Steps.tap(driver, commit);
        assertEquals("NB8888", driver.server.requests("api/discount/exchangeCoupon").get(0).params.get("exchangeCode"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A successful exchange closes the exchange screen.
        assertTrue(code.isFinishing());
    }
}
