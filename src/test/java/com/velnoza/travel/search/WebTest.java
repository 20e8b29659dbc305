/*
 * Drives the two web pages a destination leads to, the scenic spot page with its favourite toggle
 * and the line page, and checks the URLs their web views load and which screens their native
 * bridge actions start. Each test gets a signed-in driver from setUp, and tearDown stops it.
 * Outgoing calls are read back from the driver's stub server. openScenicPage and openLinePage are
 * static so other tests can reuse them. Each builds its list activity for destination 11, waits
 * for it to settle, taps the named row and follows to the page that row starts.
 */
package com.velnoza.travel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.AdvanceH5WithCollectActivity;
import com.velnoza.travel.ui.home.chain.DestinationLineListActivity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.ScenicListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // Sign in before each test: the loaded URLs must carry token=test-token, and the last test
        // shows that a gated bridge action goes to login when signed out.
        driver.signIn();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Gives the value of key in the most recent request to path; with no request to path the list
     * is empty and get(-1) throws.
     */
    private String lastParam(String path, String key) {
        List<StubServer.Request> list = driver.server.requests(path);
        return list.get(list.size() - 1).params.get(key);
    }

    /** A destination's scenic list (as DestinationDetailActivity opens it), then its spot. */
    static AdvanceH5WithCollectActivity openScenicPage(AppDriver driver) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicListActivity.class).putExtra("destinationId", "11");
        ScenicListActivity list = Robolectric.buildActivity(ScenicListActivity.class, intent).setup().get();
        // Let the list load before looking for the row; an unfound row gives null, and Ui.tap then
        // fails with "nothing to tap".
        driver.settle();
        // Ui.tap climbs from the label to its nearest ancestor with a click listener, so the row's
        // own handler runs.
        Ui.tap(driver, list, "象鼻山");
        return driver.follow(list);
    }

    /** A destination's line list (as DestinationDetailActivity opens it), then its line. */
    static Html5Activity openLinePage(AppDriver driver) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationLineListActivity.class).putExtra("destinationId", "11");
        DestinationLineListActivity list = Robolectric.buildActivity(DestinationLineListActivity.class, intent).setup().get();
        driver.settle();
        Ui.tap(driver, list, "桂林山水三日游");
        return driver.follow(list);
    }

    /**
     * Reads the URL last loaded into the WebView with this id through Robolectric's shadow;
     * nothing here waits for a page load.
     */
    static String loaded(Activity page, int webViewId) {
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void scenicPageLoadsItsUrlAndKeepsTheFavouriteOnTheServer() throws Exception {
        AdvanceH5WithCollectActivity page = openScenicPage(driver);
        String url = loaded(page, R.id.advancedWebView);
        // The URL itself is the failure message, so a mismatch shows the whole address.
        assertTrue(url, url.contains("scenicSpotId=21") && url.contains("token=test-token"));
        // Opening the page already asks whether spot 21 is a favourite.
        assertEquals("21", lastParam("/api/myCollection/isCollection", "collectionId"));

        // The same toolbar icon toggles: the first click sends add with a success toast, and the
        // second sends del.
        driver.click(page.findViewById(R.id.iv_custom_toolbar_left_right));
        assertEquals("21", lastParam("/api/myCollection/add", "collectionId"));
        assertEquals("收藏成功", Ui.toast());
        driver.click(page.findViewById(R.id.iv_custom_toolbar_left_right));
        assertEquals("21", lastParam("/api/myCollection/del", "collectionId"));

        // This calls the bridge directly, as the web page would; the JSON gives destinationId as
        // the number 11, yet the started intent must carry the string "11".
        page.appLinkNative("nb.native.page.scenicSpotAllProduct", "{\"destinationId\":11}");
        Intent lines = Ui.started(page);
        assertEquals(DestinationLineListActivity.class.getName(), lines.getComponent().getClassName());
        assertEquals("11", lines.getStringExtra("destinationId"));
    }

    // The line page loads its URL, and a submitted question ("update") refreshes it
    @Test
    public void linePageLoadsItsUrlAndRefreshesOnUpdate() throws Exception {
        Html5Activity page = openLinePage(driver);
        // The line page's WebView is not looked up by id; it is the first child of web_layout.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("productCode=P1001") && url.contains("token=test-token"));
        // This is an identity check: the activity itself must be the registered nbApp JavaScript
        // interface.
        assertTrue(shadowOf(web).getJavascriptInterface("nbApp") == page);

        // Posting the plain string "update" on the default EventBus must make the page load this
        // exact javascript: URL, space included.
        EventBus.getDefault().post("update");
        assertEquals("javascript:callRefresh ('test')", shadowOf(web).getLastLoadedUrl());
    }

    // Bridge actions of both hosts reach their screens; signed out, a gated one goes to login.
    @Test
    public void bridgeActionsReachTheirScreens() throws Exception {
        Html5Activity line = openLinePage(driver);
        // Each pair is a bridge action and the simple class name of the screen it should start;
        // the action doubles as the assertion message, so a failure names it.
        String[][] lineActions = {
                {"nb.native.page.pdtLineAskQuetion", "LineAskQuetionActivity"},
                {"nb.native.page.pdtLineAnswer", "ScenicSpotAskAnswerActivity"},
                {"nb.native.page.pdtLineComment", "LineCommentActivity"},
                {"nb.native.page.lineToPay", "OrderPayActivity"},
                {"nb.native.page.connetService", "AdvanceH5Activity"},
                {"nb.native.page.myTickets", "CouponActivity"},
                {"nb.native.page.relogin", "LoginActivity2"},
        };
        for (String[] action : lineActions) {
            line.appLinkNative(action[0], "{\"productCode\":\"P1001\"}");
            Intent next = Ui.started(line);
            // The greedy pattern strips everything up to the last dot, so a short name such as
            // ".ui.my.chain.CouponActivity" becomes "CouponActivity".
            assertEquals(action[0], action[1], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        // viewTitle, changeImg and loginSession start nothing; instead they set the title, show a
        // popup and store the token.
        line.appLinkNative("nb.native.page.viewTitle", "{\"title\":\"行程详情\"}");
        // Settle so the title change reaches the view before it is read.
        driver.settle();
        assertEquals("行程详情", line.getCenterTextView().getText().toString());
        line.appLinkNative("nb.native.page.changeImg", "{}");
        assertTrue(Ui.popup().isShowing());
        line.appLinkNative("nb.native.page.loginSession", "{\"token\":\"h5-token\"}");
        assertEquals("h5-token", SPCache.getString("token", ""));

        // Ui.started takes the next queued intent from the application and then from the activity,
        // so each assertion reads one start.
        AdvanceH5WithCollectActivity scenic = openScenicPage(driver);
        String[][] scenicActions = {
                {"nb.native.page.scenicSpotComment", "ScenicSpotCommentActivity"},
                {"nb.native.page.scenicSpotAskQuetion", "ScenicSpotAskQuetionActivity"},
                {"nb.native.page.scenicSpotAnswer", "ScenicSpotAskAnswerActivity"},
        };
        for (String[] action : scenicActions) {
            scenic.appLinkNative(action[0], "{\"scenicSpotId\":\"21\"}");
            assertEquals(action[0], action[1], Ui.startedClass(scenic));
        }
        // the web view calls the bridge on a thread of its own
        Thread bridge = new Thread(() -> scenic.appLinkNative("nb.native.page.gpsNavigation", "{\"latitude\":\"25.27\",\"longitude\":\"110.29\"}"));
        bridge.start();
        // join waits for the bridge call to return on its own thread, and settle then runs the
        // work it posted, which brings up the latest dialog.
        bridge.join();
        driver.settle();
        // tv_benji in that dialog must start an intent whose data holds the coordinates handed to
        // gpsNavigation.
        Ui.tap(driver, ShadowDialog.getLatestDialog().findViewById(R.id.tv_benji));
        assertTrue(Ui.started(scenic).getDataString().contains("coord:25.27,110.29"));
        // Clearing islogin in SPCache is enough to make the gated comment action start
        // LoginActivity2.
        SPCache.putBoolean("islogin", false);
        scenic.appLinkNative("nb.native.page.scenicSpotComment", "{\"scenicSpotId\":\"21\"}");
        assertEquals("LoginActivity2", Ui.startedClass(scenic));
    }
}
