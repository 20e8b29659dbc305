/*
 * Covers screens reached from the 我的 tab, plus a few built straight from an Intent: favourites,
 * recently viewed, the date range picker and plain web screens. Only tests that go through
 * openFromMine sign in. Results are checked through the screens' texts, the intents they start,
 * and the newest parameters sent to StubServer.
 */
package com.velnoza.travel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.CaptureDetailActivity;
import com.velnoza.travel.ui.home.chain.DateSelectActivity;
import com.velnoza.travel.ui.my.chain.ColloctionActivity;
import com.velnoza.travel.ui.my.chain.MyCollectActivity;
import com.velnoza.travel.ui.my.chain.RecentBroseActivity;
import com.velnoza.travel.widget.AdvanceWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Returns the value of key in the newest request to path. It throws if that path was never
     * requested.
     */
    private String lastParam(String path, String key) {
        List<StubServer.Request> list = driver.server.requests(path);
        return list.get(list.size() - 1).params.get(key);
    }

    /** "我的" tab of the main screen, then one of its entries. */
    private <T extends Activity> T openFromMine(int entry) throws Exception {
        // Signing in comes before startApp, so the main screen opens as a signed-in user.
        driver.signIn();
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.rb_main_my));
        // The entry is looked up inside the MyFragment view and then tapped; follow returns the
        // screen it opens.
        driver.click(Ui.fragmentView(main, "MyFragment").findViewById(entry));
        return driver.follow(main);
    }

    private void confirmDialog() throws InterruptedException {
        Ui.tap(driver, Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void favouritesAreListedOpenedAndDeleted() throws Exception {
        MyCollectActivity favourites = openFromMine(R.id.tv_collection);
        // The favourites list request carries the signed-in token.
        assertEquals("test-token", lastParam("/api/myCollection/getList", "token"));

        Ui.tap(driver, favourites, "象鼻山");
        // Tapping the scenic favourite starts a screen with scenicSpotId 21 in its extras.
        Intent spot = Ui.started(favourites);
        assertEquals("21", spot.getStringExtra("scenicSpotId"));

        // The toolbar's right text puts the list in edit mode, where the row tap below selects
        // 桂林山水三日游 instead of opening it.
        driver.click(favourites.getTvRight());
        Ui.tap(driver, favourites, "桂林山水三日游");
        driver.click(favourites.findViewById(R.id.tv_delete));
        // Deleting sends the selected favourite's id 902 and then reloads the list, which makes
        // two list requests in total.
        assertEquals("902", lastParam("/api/myCollection/delCollection", "ids"));
        assertEquals(2, driver.server.requests("/api/myCollection/getList").size());

        // newInstance starts the other favourites screen from this one, and follow picks it up.
        ColloctionActivity.newInstance(favourites);
        assertNotNull(Ui.text(driver.follow(favourites), "我的收藏"));
    }

    @Test
    public void recentlyViewedIsListedOpenedAndDeletedOneOrAll() throws Exception {
        RecentBroseActivity recent = openFromMine(R.id.tv_resent_view);
        Ui.tap(driver, recent, "桂林山水三日游");
        assertTrue(Ui.started(recent).getBundleExtra("bundle").getString("url").endsWith("productCode=P1001"));

        RecyclerView list = recent.findViewById(R.id.rv_recent_brose);
        // The row's delete control shows a dialog, and after 确定 the delete-by-id request carries
        // browse id 21.
        driver.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete));
        confirmDialog();
        assertEquals("21", lastParam("/api/recentlyBrowse/delById", "browseId"));

        // The toolbar's right text deletes everything, again after 确定. The list loads once on
        // opening and once after each delete: 1 + 2 = 3 loads.
        driver.click(recent.getTvRight());
        confirmDialog();
        assertEquals("test-token", lastParam("/api/recentlyBrowse/del", "token"));
        assertEquals(3, driver.server.requests("/api/recentlyBrowse/getList").size());
    }

    /**
     * Collects the calendar children that have a click listener, in layout order. Only bound cells
     * count, so the result changes after scrolling.
     */
    private static List<TextView> enabledDays(RecyclerView calendar) {
        List<TextView> days = new ArrayList<>();
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            if (cell.hasOnClickListeners()) {
                days.add((TextView) cell);
            }
        }
        return days;
    }

    /**
     * Returns today plus daysFromToday as yyyy-MM-dd with a two-digit month and day. Calendar
     * months start at 0, hence the + 1; add rolls over month and year ends.
     */
    private static String date(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    // Built as CustomFragment opens it (range, at most 50 days); a longer range is refused
    @Test
    public void dateRangeIsPickedWithinItsLimit() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateSelectActivity.class)
                .putExtra("preDate", "").putExtra("date", "@").putExtra("tag", 7).putExtra("isMulitChoose", true);
        DateSelectActivity picker = Robolectric.buildActivity(DateSelectActivity.class, intent).setup().get();
        RecyclerView calendar = picker.findViewById(R.id.dpv_calendar);

        // The first enabled cell is today, as the startDate check below shows, so this tap sets
        // the start.
        driver.click(enabledDays(calendar).get(0));
        calendar.scrollToPosition(calendar.getAdapter().getItemCount() - 1);
        driver.settle();
        List<TextView> days = enabledDays(calendar);
        driver.click(days.get(days.size() - 1));
        // The last enabled day lies more than 50 days after the start. That end is refused with a
        // toast and the start is kept.
        assertEquals("最多选择50天", Ui.toast());

        calendar.scrollToPosition(0);
        driver.settle();
        // Index 2 is two days after today. The range today to today + 2 is returned in the result
        // intent and the picker finishes.
        driver.click(enabledDays(calendar).get(2));
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(date(0), result.getStringExtra("startDate"));
        assertEquals(date(2), result.getStringExtra("endDate"));
        assertTrue(picker.isFinishing());
    }

    // Both plain web screens, opened through their own newIntent calls
    @Test
    public void plainWebScreensShowTheirPageOrText() throws Exception {
        Activity main = driver.startApp(false);
        AdvanceWebviewActivity.newIntent(main, "活动", "http://app.example/activity");
        AdvanceWebviewActivity web = driver.follow(main);
        // newIntent loads the URL into the WebView, read back through its Robolectric shadow.
        assertEquals("http://app.example/activity", shadowOf((WebView) web.findViewById(R.id.wb_content)).getLastLoadedUrl());
        assertNotNull(Ui.text(web, "活动"));

        AdvanceWebviewActivity.newIntentHtml(main, "说明", "<p>须知</p>");
        AdvanceWebviewActivity html = driver.follow(main);
        // newIntentHtml passes the HTML through loadDataWithBaseURL instead of loading a URL.
        assertEquals("<p>须知</p>", shadowOf((WebView) html.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data);

        Intent intent = new Intent(main, CaptureDetailActivity.class).putExtra("title", "攻略").putExtra("content", "<b>早上出发</b>");
        CaptureDetailActivity capture = Robolectric.buildActivity(CaptureDetailActivity.class, intent).setup().get();
        // The content extra is shown as text without its tags.
        assertNotNull(Ui.text(capture, "早上出发"));
    }
}
