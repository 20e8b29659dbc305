/*
 * Robolectric tests for guide-service orders: a tourist's order list and detail, cancelling an
 * unpaid order, a guide's trip orders, and rating a finished order with a draft kept between
 * visits. touristOrder signs in as a tourist and opens the first row of the order list.
 * finishedOrder queues a finished-order detail reply before calling it, and commentPage opens the
 * comment screen from that detail's left button. rate sends one touch-up at the middle of the
 * chosen star. Requests are checked through sent() and the stub server's recorded list.
 */
package com.velnoza.travel.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.GuideCommentActivity;
import com.velnoza.travel.ui.home.chain.GuideOrderDetailActivity;
import com.velnoza.travel.ui.home.chain.TouristOrderDetailActivity;
import com.velnoza.travel.ui.home.chain.TouristOrderListActivity;
import com.velnoza.travel.ui.home.view.StartRatingBar;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer;

/** A tourist's guide-service orders, a guide's orders, commenting on a finished one. */
@RunWith(RobolectricTestRunner.class)
public class GuideOrderTest extends GuidesTest {

    /**
     * It always signs in as a tourist itself, so callers only queue replies beforehand and do not
     * sign in.
     */
    private TouristOrderDetailActivity touristOrder() throws Exception {
        signIn(false);
        // The text_need menu item opens the order list under the title 我的订单; the guide's tv_order
        // item opens the same activity titled 导游行程.
        TouristOrderListActivity orders = menu(tourGuide(), R.id.text_need);
        assertEquals("我的订单", shown(orders, R.id.tv_custom_toolbar_title));
        // Both tabs ask for their lists as soon as the pager is built. The set collects the
        // orderStatus of every list request, so repeats collapse and order doesn't matter, and it
        // must equal exactly {1, 2}.
        Set<String> tabs = new HashSet<>(); // the two tabs the pager builds first: unpaid and to travel
        for (StubServer.Request r : driver.server.requests("api/guideOrcder/getListByAccount")) {
            tabs.add(r.params.get("orderStatus"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), tabs);
        // The row view itself is tapped, not a child of it, to open that order's detail.
        driver.click(((RecyclerView) orders.findViewById(R.id.re_cy)).getChildAt(0));
        return driver.follow(orders);
    }

    @Test
    public void touristSeesUnpaidOrderWithDiscountAndCancelsIt() throws Exception {
        TouristOrderDetailActivity order = touristOrder();
        // The detail is fetched by the order number of the first row.
        assertEquals("GO1001", sent("api/guideOrcder/getDetailByAccount").get("orderNum"));
        assertEquals("待付款", shown(order, R.id.tv_status_tourist_order_ac));
        assertEquals("1288.00", shown(order, R.id.tv_money_tourist_order_ac));
        text(order, "新人立减");
        // The unpaid order shows a 新人立减 discount line with its amount.
        text(order, "－¥20.00");

        // On an unpaid order the left button cancels; on a finished order commentPage uses the
        // same button to open the comment screen.
        driver.click(order.findViewById(R.id.tv_left_tourist_order_ac));
        confirm();
        assertEquals("GO1001", sent("api/guideOrcder/cancelOrder").get("orderNum"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void guideSeesOrdersOnTrips() throws Exception {
        signIn(true);
        TouristOrderListActivity orders = menu(tourGuide(), R.id.tv_order);
        assertEquals("导游行程", shown(orders, R.id.tv_custom_toolbar_title));
        driver.click(((RecyclerView) orders.findViewById(R.id.re_cy)).getChildAt(0));
        GuideOrderDetailActivity order = driver.follow(orders);
        // A guide's detail is fetched from getDetailByGuide, a separate endpoint from the
        // tourist's getDetailByAccount.
        assertEquals("GO2001", sent("api/guideOrcder/getDetailByGuide").get("orderNum"));
        assertEquals("待出行", shown(order, R.id.tv_status_guide_order_ac));
        assertEquals("目的地: 广州市", shown(order, R.id.tv_destination_guide_order_ac));
        assertEquals("王五", shown(order, R.id.tv_name_guide_order_ac));
    }

    private GuideCommentActivity commentPage(TouristOrderDetailActivity order) throws Exception {
        // commentPage only works on an order shown as 已完成, which is what finishedOrder's reply
        // gives.
        assertEquals("已完成", shown(order, R.id.tv_status_tourist_order_ac));
        driver.click(order.findViewById(R.id.tv_left_tourist_order_ac));
        return driver.follow(order);
    }

    private TouristOrderDetailActivity finishedOrder() throws Exception {
        // The reply sets orderStatus 5 and both display flags to 1 for order GO1001. The detail
        // then shows 已完成 and its left button leads to the comment page.
        driver.server.reply("api/guideOrcder/getDetailByAccount", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"orderNum\":\"GO1001\","
                + "\"orderStatus\":5,\"total\":\"128800\",\"isShowEvaluate\":1,\"isShowSure\":1}}");
        return touristOrder();
    }

    private void rate(GuideCommentActivity page, int bar, int stars) {
        View view = page.findViewById(bar);
        // This x is the centre of the chosen star if five equal stars span the view. For 4 stars
        // on a 500-pixel bar it is 500 × 3.5 / 5 = 350.
        float x = view.getWidth() * (stars - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP with the same down and event time, at half the view's height, is what
        // selects the star count. The asserts later read that count back as the score.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void touristRatesFinishedOrder() throws Exception {
        GuideCommentActivity page = commentPage(finishedOrder());
        type(page, R.id.ed_comment_guide_comment_ac, "导游很专业");
        rate(page, R.id.srb_service_guide_comment_ac, 5);
        rate(page, R.id.srb_guide_guide_comment_ac, 4);
        // Five service stars show the label 很好 next to the bar.
        assertEquals("很好", shown(page, R.id.tv_service_guide_comment_ac));
        ImageShowPickerView photos = page.findViewById(R.id.imgPicker_guide_comment_ac);
        // The picker's first cell holds the add view as the first child of widgets1_fl_image; that
        // child is the trigger takePhoto taps.
        takePhoto(page, ((ViewGroup) photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.widgets1_fl_image)).getChildAt(0));
        driver.click(page.findViewById(R.id.tv_custom_toolbar_right));
        // The five-character text is refused with this toast, so nothing is sent.
        assertEquals("评价不能少于15个字哦", ShadowToast.getTextOfLatestToast());

        // The longer text has at least 15 characters, so the submit goes through and finishes the
        // page.
        type(page, R.id.ed_comment_guide_comment_ac, "导游很专业，讲解细致，行程安排合理，推荐给大家");
        driver.click(page.findViewById(R.id.tv_custom_toolbar_right));
        Map<String, String> comment = sent("api/guideEvaluate/add");
        assertEquals("GO1001", comment.get("guideOrderNum"));
        assertEquals("5", comment.get("serviceScore"));
        assertEquals("4", comment.get("guideScore"));
        assertTrue(comment.get("imgs").endsWith(".png"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingCommentKeepsDraftForNextVisit() throws Exception {
        TouristOrderDetailActivity order = finishedOrder();
        GuideCommentActivity page = commentPage(order);
        type(page, R.id.ed_comment_guide_comment_ac, "草稿内容");
        rate(page, R.id.srb_guide_guide_comment_ac, 3);
        // The back arrow asks for confirmation; confirming leaves and finishes the page.
        driver.click(page.findViewById(R.id.iv_custom_toolbar_left));
        confirm();
        assertTrue(page.isFinishing());

        // Reopening from the same order detail shows the draft: the typed text and the guide bar's
        // 3 stars come back, and the untouched service bar stays at 0.
        GuideCommentActivity again = commentPage(order);
        assertEquals("草稿内容", shown(again, R.id.ed_comment_guide_comment_ac));
        assertEquals(3, ((StartRatingBar) again.findViewById(R.id.srb_guide_guide_comment_ac)).getCountSelected());
        assertEquals(0, ((StartRatingBar) again.findViewById(R.id.srb_service_guide_comment_ac)).getCountSelected());
    }
}
