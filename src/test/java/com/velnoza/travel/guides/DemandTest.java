/*
 * Robolectric tests for demands on TourGuideActivity. A tourist fills in and posts a demand, then
 * opens a grabbed demand to call, chat and cancel. A guide grabs an open demand, opens a chat with
 * its tourist, and cancels a grabbed demand either from its detail or from the list. Each test
 * signs in before opening any screen, because signIn(true) rewrites the stored user and the
 * account reply. Tests that need a different server answer queue it with driver.server.reply
 * before opening the screen that asks for it. Assertions check both what the screens show and the
 * last parameters the stub server recorded.
 */
package com.velnoza.travel.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.ChatActivity;
import com.velnoza.travel.ui.home.chain.NeedOrderActivity;
import com.velnoza.travel.ui.home.chain.RequestionDetailActivity;
import com.velnoza.travel.ui.home.chain.TourGuideActivity;
import com.velnoza.travel.ui.home.chain.TravelNeedOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A tourist posts a demand, follows it, a guide grabs one and handles what was grabbed. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest extends GuidesTest {

    @Test
    public void touristPostsDemand() throws Exception {
        signIn(false);
        TourGuideActivity tour = tourGuide();
        // A tourist's result pager holds one page; guideGrabsOpenDemand expects two for a guide.
        assertEquals(1, ((ViewPager) tour.findViewById(R.id.cvp_guide_result)).getAdapter().getCount());
        assertTrue(shown(tour, R.id.tv_des_guide_num).contains("3位"));

        driver.click(tour.findViewById(R.id.ll_go_where));
        driver.follow(tour);
        pickCity("440100", "广州市");
        driver.click(tour.findViewById(R.id.ll_go_date));
        // The date picker is started for a result. Instead of driving it, the test hands the start
        // and end dates straight back to tour, as that picker would.
        Intent dates = shadowOf(tour).getNextStartedActivityForResult().intent;
        shadowOf(tour).receiveResult(dates, Activity.RESULT_OK,
                new Intent().putExtra("startDate", "2030-05-01").putExtra("endDate", "2030-05-03"));
        driver.click(tour.findViewById(R.id.ll_go_num));
        // Accepting the people dialog untouched gives the travelPeople "1" checked below.
        confirm();
        driver.click(tour.findViewById(R.id.tv_tag1));
        driver.click(tour.findViewById(R.id.tv_tag2));
        // The asserts below expect accompany "1" and useCar "0", so a second tap must clear a tag
        // again.
        driver.click(tour.findViewById(R.id.tv_tag2)); // ticked, then unticked again
        type(tour, R.id.et_input_need, "想吃早茶");
        // The agreement box is ticked before tv_sure so that the demand is posted.
        driver.click(tour.findViewById(R.id.iv_agreement));
        driver.click(tour.findViewById(R.id.tv_sure));

        Map<String, String> demand = sent("api/demand/add");
        assertEquals("广州市", demand.get("destinationName"));
        assertEquals("2030-05-01", demand.get("startDate"));
        assertEquals("2030-05-03", demand.get("endDate"));
        assertEquals("1", demand.get("travelPeople"));
        assertEquals("1", demand.get("accompany"));
        assertEquals("0", demand.get("useCar"));
        assertEquals("想吃早茶", demand.get("otherDemand"));
        // After posting, the app opens the tourist's own demand list, whose row shows the demand
        // number from the stub data.
        NeedOrderActivity mine = driver.follow(tour);
        text(mine, "需求单号：  XQ011");
    }

    @Test
    public void touristSeesGuidesOfDemandCallsChatsAndCancels() throws Exception {
        signIn(false);
        // The my_send_order menu item opens NeedOrderActivity with the demands this tourist
        // posted.
        NeedOrderActivity mine = menu(tourGuide(), R.id.my_send_order);
        RecyclerView rows = mine.findViewById(R.id.re_orderlist);
        driver.click(rows.getChildAt(0).findViewById(R.id.re_contt));
        RequestionDetailActivity detail = driver.follow(mine);
        assertEquals("已抢单", shown(detail, R.id.order_state_tv));
        text(detail, "评分:4.8分（12条点评）");

        driver.click(detail.findViewById(R.id.tv_call_accept_guide));
        // The dial intent is started through the application context, so it is read from the
        // application's shadow rather than from detail's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900139000", dial.getDataString());

        // Storage and camera permissions are granted before the chat tap. With them held, the tap
        // starts ChatActivity with the grabbing guide's id as userId.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        driver.click(detail.findViewById(R.id.tv_chat_accept_guide));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("guide7", chat.getStringExtra("userId"));

        // rows still belongs to the list under the detail page, so the cancel is tapped on the
        // list's first row.
        driver.click(rows.getChildAt(0).findViewById(R.id.tv_travel_cancle));
        confirm();
        assertEquals("11", sent("api/demand/touristCancleDemand").get("demandId"));
        // After demand 11 is cancelled, one entry is left in the adapter's data.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
    }

    @Test
    public void guideGrabsOpenDemand() throws Exception {
        signIn(true);
        TourGuideActivity tour = tourGuide();
        // A signed-in guide sees two pages in the result pager. The open-demand list rv_loot is
        // read from it next.
        assertEquals(2, ((ViewPager) tour.findViewById(R.id.cvp_guide_result)).getAdapter().getCount());
        RecyclerView open = tour.findViewById(R.id.rv_loot);
        driver.click(open.getChildAt(0).findViewById(R.id.ad_ll));
        RequestionDetailActivity detail = driver.follow(tour);
        // Opening the first open demand asks for its detail by demandId 31; the detail shows it as
        // not yet grabbed.
        assertEquals("31", sent("api/demand/detail").get("demandId"));
        assertEquals("待抢单", shown(detail, R.id.order_state_tv));

        // Grabbing sends the same demand id, shows a success toast and finishes the detail page.
        driver.click(detail.findViewById(R.id.rob_tv));
        assertEquals("31", sent("api/demand/rob").get("demandId"));
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void grabbedDemandOffersChatWithTourist() throws Exception {
        signIn(true);
        // This detail reply marks the demand as grabbed (isRob 1) and names the tourist's login.
        // The detail then shows 已抢单 and hides the grab button.
        driver.server.reply("api/demand/detail", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"demandNum\":\"XQ031\",\"isRob\":1,"
                + "\"loginName\":\"13700137000\",\"startDate\":\"2030-08-01\",\"endDate\":\"2030-08-04\"}}");
        TourGuideActivity tour = tourGuide();
        RecyclerView open = tour.findViewById(R.id.rv_loot);
        driver.click(open.getChildAt(0).findViewById(R.id.ad_ll));
        RequestionDetailActivity detail = driver.follow(tour);
        assertEquals("已抢单", shown(detail, R.id.order_state_tv));
        assertTrue(!detail.findViewById(R.id.rob_tv).isShown());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // On a grabbed demand, cancle_order_tv opens the chat. It asks api/systemMsg/getIMInfo
        // about the tourist's login name taken from the detail reply.
        driver.click(detail.findViewById(R.id.cancle_order_tv));
        assertEquals("13700137000", sent("api/systemMsg/getIMInfo").get("LoginNames"));
    }

    @Test
    public void guideCancelsGrabbedDemand() throws Exception {
        signIn(true);
        // The gui_receive_order menu item opens the demands this guide has grabbed.
        NeedOrderActivity grabbed = menu(tourGuide(), R.id.gui_receive_order);
        RecyclerView rows = grabbed.findViewById(R.id.re_orderlist);
        driver.click(rows.getChildAt(0).findViewById(R.id.re_contt));
        TravelNeedOrderDetailActivity detail = driver.follow(grabbed);
        assertEquals("游客小王", shown(detail, R.id.tv_name_guide_need_order_ac));
        text(detail, "已抢单");

        driver.click(detail.findViewById(R.id.tv_call_guide_need_order_ac));
        // The call button dials the tourist's number from the stub data.
        assertEquals("tel:13700137000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Cancelling from the detail, once confirmed, sends demand 21 and finishes the page. It
        // also empties the list behind it, which is checked through the adapter.
        driver.click(detail.findViewById(R.id.tv_cancel_guide_need_order_ac));
        confirm();
        assertEquals("21", sent("api/demand/guideCancleDemand").get("demandId"));
        assertTrue(detail.isFinishing());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
    }

    @Test
    public void guideCancelsGrabbedDemandFromTheList() throws Exception {
        signIn(true);
        NeedOrderActivity grabbed = menu(tourGuide(), R.id.gui_receive_order);
        RecyclerView rows = grabbed.findViewById(R.id.re_orderlist);
        // The row's cancel button is found by its shown text, not by id, and gives the same
        // request and empty list as the detail-page cancel.
        driver.click(text(rows.getChildAt(0), "取消接单"));
        confirm();
        assertEquals("21", sent("api/demand/guideCancleDemand").get("demandId"));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
    }
}
