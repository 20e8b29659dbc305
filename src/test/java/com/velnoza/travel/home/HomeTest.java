/*
 * Drives the home area of the app under Robolectric through AppDriver. Each test starts the app,
 * taps views, then checks three kinds of evidence: the texts on screen, the activity Robolectric
 * records as started, and the requests logged by driver.server for a path. Tests that need other
 * data call driver.server.reply before the screen that loads it opens, so the scripted answer is
 * already in place for the first request. Each test gets its own AppDriver from setUp, and
 * tearDown stops it.
 */
package com.velnoza.travel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.AdvanceH5Activity;
import com.velnoza.travel.ui.home.chain.GuidetravelActivity;
import com.velnoza.travel.ui.home.chain.IndexCityQuickActivity;
import com.velnoza.travel.ui.home.chain.MoreCompareActivity;
import com.velnoza.travel.ui.home.chain.TestActivity;
import com.velnoza.travel.ui.home.fragment.FollowTeamFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.server.StubServer;

/**
 * Home area: each job from the app's start against the stand-in server, then the rules they
 * rest on (ad jump table, flash-sale countdown, hot-season paging, daily popup, a failed deal list).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeTest {

    /**
     * Built anew before every test, so each test starts from its own driver and server.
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

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns and gives null when
     * nothing was started, so each call sees only starts made since the previous call.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The H5 screens receive their address as "url" inside the "bundle" extra.
     */
    private static String h5Url(Intent intent) {
        return intent.getBundleExtra("bundle").getString("url");
    }

    /**
     * Reads the newest logged request for the path. With no request logged, size() - 1 is -1 and
     * get throws, which fails the test.
     */
    private String param(String path, String key) {
        List<StubServer.Request> requests = driver.server.requests(path);
        return requests.get(requests.size() - 1).params.get(key);
    }

    /**
     * Counts the logged requests whose parameter equals value. A request that lacks the key yields
     * null, which never equals value.
     */
    private int sent(String path, String key, String value) {
        int n = 0;
        for (StubServer.Request r : driver.server.requests(path)) {
            n += value.equals(r.params.get(key)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void homePageShowsItsSectionsAndOpensItsEntries() throws Exception {
        Activity main = driver.startApp(false);
        List<String> texts = AppDriver.texts(main);
        // The toString message lists every text found, so a failure shows what was actually on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("广州市", "三亚5日游", "8折", "1999.00", "桂林山水3日", "云南昆大丽6日游")));
        assertEquals("1", param("/api/index/flashSale", "position"));
        assertEquals("1", SPCache.getString("travelId", ""));

        RecyclerView products = main.findViewById(R.id.rv_index_reffer);
        // 为你推荐 lays out every product, not only those that fit the screen
        assertEquals(3, products.getChildCount());
        for (String name : new String[]{"云南昆大丽6日游", "厦门鼓浪屿4日游", "张家界凤凰5日游"}) {
            assertNotNull(name, AppDriver.find(products, name));
        }
        // Taps the row's ad_ll view rather than the row itself, since that inner view is the part
        // that opens the product.
        driver.click(products.getChildAt(0).findViewById(R.id.ad_ll));
        assertEquals(Constants.productDetail + "P3001", h5Url(started()));
        driver.click(main.findViewById(R.id.flash_scle_rl2));
        assertEquals(Constants.productDetail + "P2002", h5Url(started()));
        driver.click(main.findViewById(R.id.index_together_tv));
        // Here the started intent carries the category as an int extra, with no H5 url.
        assertEquals(Constants.IndexIdsValue.togetherId, started().getIntExtra("catid", -1));
        driver.click(main.findViewById(R.id.ll_guide));
        assertEquals("com.velnoza.travel.ui.home.chain.TourGuideActivity", started().getComponent().getClassName());
    }

    @Test
    public void pickedCityIsStoredAndTheCityPagesReload() throws Exception {
        Activity main = driver.startApp(false);
        // 启动时主界面的广播让目的地页按默认城市加载
        assertEquals(1, sent("/api/area/getDestinationInfo", "cityName", "广州市"));

        driver.click(main.findViewById(R.id.tv_index_city));
        IndexCityQuickActivity city = driver.follow(main);
        RecyclerView cities = city.findViewById(R.id.rv_city);
        // Scrolling to the end makes the rows from the later index letters, such as C, exist as
        // views before their texts are read.
        cities.scrollToPosition(cities.getAdapter().getItemCount() - 1);
        driver.settle();
        assertTrue(AppDriver.texts(city).toString(), AppDriver.texts(city).containsAll(Arrays.asList("C", "成都市", "广州市")));
        EditText search = city.findViewById(R.id.cet_search);
        // A pinyin query: its first result is the row that gets tapped.
        search.setText("cheng");
        driver.settle();
        RecyclerView results = city.findViewById(R.id.rv_search_result);
        driver.click(results.getChildAt(0));
        assertTrue(city.isFinishing());

        assertEquals("成都市", ((TextView) main.findViewById(R.id.tv_index_city)).getText().toString());
        // All three keys must hold the new name, because different screens read different keys.
        for (String key : new String[]{"city_select", "cityName", "switchCityName"}) {
            assertEquals("成都市", SPCache.getString(key, ""));
        }
        assertEquals("510100", SPCache.getString("cityId", ""));
        assertEquals("510100", SPCache.getString("city_select_id", ""));
        // 发现页（事件）和目的地页（广播）都按新城市重新请求
        assertEquals(2, sent("/api/area/getDestinationInfo", "cityName", "成都市"));
    }

    @Test
    public void travelChannelLoadsItsTabs() throws Exception {
        GuidetravelActivity channel = openTravelChannel();
        // 热门目的地和限时特惠在页面下方：滚过去看
        List<String> texts = new ArrayList<>(AppDriver.texts(channel));
        ViewGroup scroll = channel.findViewById(R.id.scrollview);
        for (int id : new int[]{R.id.tab_hot_suggest, R.id.fg_show}) {
            scroll.scrollTo(0, channel.findViewById(id).getTop());
            driver.settle();
            texts.addAll(AppDriver.texts(channel));
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("旅游", "跟团游", "自由行", "三亚", "海岛度假", "蜈支洲岛4日")));
        // The first channel tab loads with catId 1; the free-travel tab below loads with 5.
        assertEquals("1", param("/api/index/tourIndex", "catId"));
        assertEquals("7", param("/api/product/getListByThemeId", "themeId"));

        driver.click(channel.findViewById(R.id.tv_free_travel_main_fr));
        // Each request must be sent exactly once, which also rules out a tab that loads twice.
        assertEquals(1, sent("/api/index/freeTourIndex", "catId", "5"));
        assertEquals(1, sent("/api/index/flashSale", "position", "4"));
    }

    @Test
    public void destinationGroupTabShowsItsHotCities() throws Exception {
        GuidetravelActivity channel = openTravelChannel();
        ((ViewPager) channel.findViewById(R.id.vp_content)).setCurrentItem(2);
        driver.settle();
        // If no FollowTeamFragment2 is attached, group stays null and the next line throws. When
        // there are several, the last one found is used.
        Fragment group = null;
        for (Fragment page : channel.getSupportFragmentManager().getFragments()) {
            if (page instanceof FollowTeamFragment2) {
                group = page;
            }
        }
        RecyclerView hotCities = group.getView().findViewById(R.id.rel_hot_city);
        assertEquals(View.VISIBLE, hotCities.getVisibility());
        assertEquals(1, hotCities.getAdapter().getItemCount());
    }

    /** One page of a theme's lines, as getListByThemeId answers it. */
    private static String themePage(int lines) {
        // Builds valid JSON: each line after the first is prefixed with a comma. With lines = 3
        // the lines are named 线路0 to 线路2, and with 0 the data array is empty.
        StringBuilder page = new StringBuilder("{\"code\":1,\"data\":[");
        for (int i = 0; i < lines; i++) {
            page.append(i == 0 ? "" : ",").append("{\"sellerProductName\":\"线路").append(i).append("\",\"sellPrice\":\"100\"}");
        }
        return page + "]}";
    }

    /** The travel channel's 限时特惠 section lists these themes in place of 海岛度假. */
    private void replyThemes(String themes) throws Exception {
        // Reads the same tourIndex.json file that holds the default answer, then swaps the 海岛度假
        // theme object for the given text. An empty string simply drops that object.
        String index = new String(Files.readAllBytes(Paths.get("src/test/resources/data/api/index/tourIndex.json")), StandardCharsets.UTF_8);
        driver.server.reply("/api/index/tourIndex", index.replace("{\"themeId\":7,\"themeName\":\"海岛度假\"}", themes));
    }

    private GuidetravelActivity openTravelChannel() throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.index_travel_tv));
        return driver.follow(main);
    }

    @Test
    public void hotSeasonLoadsTheNextPageAtTheBottom() throws Exception {
        String page = themePage(10);
        driver.server.reply("/api/product/getListByThemeId", page);
        GuidetravelActivity channel = openTravelChannel();
        ViewGroup scroll = channel.findViewById(R.id.scrollview);
        // Scrolling by the full height of the scroll view's only child reaches its bottom, which
        // is what starts the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        driver.settle();
        assertEquals(1, sent("/api/product/getListByThemeId", "pageNum", "2"));
        // Two pages of 10 lines each: the first from startup and the second from this scroll, 20
        // in all.
        assertEquals(20, ((RecyclerView) channel.findViewById(R.id.rl_frag)).getAdapter().getItemCount());

        // a page that fails to load is asked for again at the next bottom
        driver.server.reply("/api/product/getListByThemeId", "{");
        // Going back to the top first makes the next scroll a fresh arrival at the bottom.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        driver.settle();
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        driver.server.reply("/api/product/getListByThemeId", page);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        driver.settle();
        // Two page-3 requests: the failed one and its retry. So a failure did not move the page
        // counter on to 4.
        assertEquals(2, sent("/api/product/getListByThemeId", "pageNum", "3"));
    }

    @Test
    public void anotherThemeLoadsMorePagesAfterAShortOne() throws Exception {
        replyThemes("{\"themeId\":7,\"themeName\":\"海岛度假\"},{\"themeId\":8,\"themeName\":\"古城漫游\"}");
        // The first theme answers with only 3 lines. The next reply, 10 lines, is set after the
        // channel opens, so only theme 8 gets it.
        driver.server.reply("/api/product/getListByThemeId", themePage(3));
        GuidetravelActivity channel = openTravelChannel();
        driver.server.reply("/api/product/getListByThemeId", themePage(10));
        driver.click(AppDriver.find(channel, "古城漫游"));
        driver.settle();
        assertEquals(1, sent("/api/product/getListByThemeId", "themeId", "8"));
        ViewGroup scroll = channel.findViewById(R.id.scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        driver.settle();
        // After switching to theme 8, the bottom still asks for page 2 once, even though the first
        // theme ended with a short page.
        assertEquals(1, sent("/api/product/getListByThemeId", "pageNum", "2"));
    }

    @Test
    public void hotSeasonWithoutThemesLoadsNothingAtTheBottom() throws Exception {
        replyThemes("");
        GuidetravelActivity channel = openTravelChannel();
        ViewGroup scroll = channel.findViewById(R.id.scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        driver.settle();
        assertEquals(0, sent("/api/product/getListByThemeId", "pageNum", "2"));
        // Having no theme must lead to no request at all rather than to an error message.
        assertFalse("服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreFlashSalesListsTheHomeDeals() throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.more_tv));
        MoreCompareActivity more = driver.follow(main);
        assertEquals("1", param("/api/index/flashSaleMore", "position"));
        // Checks the price, which keeps its ¥ sign and two decimals, and the 9折 discount label as
        // they appear on screen.
        assertTrue(AppDriver.texts(more).containsAll(Arrays.asList("厦门鼓浪屿4日", "¥1599.00", "9折", "西安古城3日")));
        RecyclerView list = more.findViewById(R.id.rv_more_compare);
        // The second row, index 1, opens product P2004.
        driver.click(list.getChildAt(1));
        assertEquals(Constants.productDetail + "P2004", h5Url(started()));
    }

    @Test
    public void discoverTabShowsAdsAndNearbySpots() throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.rb_main_find));
        // The discover tab asks for ads at location 9 and for scenic spots by destination id 12.
        assertEquals("9", param("/api/advert/getInfo", "location"));
        assertEquals("12", param("/api/scenic/getFindScenicList", "destinationId"));
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("白云山", "广东-广州", "4.8分")));
        RecyclerView list = main.findViewById(R.id.rv_find_fr);
        driver.click(list.getChildAt(1));
        Intent spot = started();
        assertEquals("101", spot.getStringExtra("scenicSpotId"));
        // a spot already kept as a favourite: its filled star removes it
        driver.server.reply("/api/myCollection/isCollection", "{\"code\":1,\"data\":\"1\"}");
        // The spot screen is built directly from the intent captured above, because started() has
        // already taken it off the queue.
        Activity page = Robolectric.buildActivity(AdvanceH5Activity.class, spot).setup().get();
        driver.settle();
        driver.click(page.findViewById(R.id.iv_custom_toolbar_left_right));
        assertEquals("101", param("/api/myCollection/del", "collectionId"));
        // the page asks for navigation through the bridge, on the web view's own thread
        Thread bridge = new Thread(() -> ((AdvanceH5Activity) page).appLinkNative("nb.native.page.gpsNavigation", "{\"latitude\":\"23.18\",\"longitude\":\"113.3\"}"));
        bridge.start();
        bridge.join();
        driver.settle();
        driver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_benji));
        // The navigation dialog's tv_benji choice starts an intent whose data holds the latitude
        // and longitude passed to the bridge.
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().contains("coord:23.18,113.3"));
    }

    @Test
    public void sampleListScreenLoadsAPage() throws Exception {
        // MvcFragment / ClassifyFragment 的条目点击就是这样打开它
        TestActivity test = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        driver.settle();
        // The sample list asks for type 104 and starts from page 1.
        assertEquals("104", param("/api/index/getStyleByTopType", "typeId"));
        assertEquals("1", param("/api/index/getStyleByTopType", "pageNo"));
        assertTrue(AppDriver.texts(test).toString(), AppDriver.texts(test).contains("周末抽奖"));
        // the block has an amount, so its price tag shows
        assertEquals(View.VISIBLE, test.findViewById(R.id.tv_home_draw_price_tag_item).getVisibility());
    }

    @Test
    public void adJumpsFollowTheSkipTable() throws Exception {
        // Five ads, one per case: skipType 2 uses the address as given, 3 and 8 build a product or
        // scenic address, 1 opens no H5 page, and the last ad has no skipType at all.
        driver.server.reply("/api/index/appIndex", "{\"code\":1,\"data\":{\"banner\":{\"adVoList\":["
                + "{\"adName\":\"网页\",\"skipType\":\"2\",\"skipPosition\":\"http://h5.example/a\"},"
                + "{\"adName\":\"线路\",\"skipType\":\"3\",\"skipPosition\":\"P1\"},"
                + "{\"adName\":\"景点\",\"skipType\":\"8\",\"skipPosition\":\"S1\"},"
                + "{\"adName\":\"会员\",\"skipType\":\"1\",\"skipPosition\":\"M1\"},"
                + "{\"adName\":\"没填类型\",\"skipPosition\":\"X1\"}]}}}");
        Activity main = driver.startApp(false);
        // The banner's ViewPager is the first child of the rpv_index_ad container.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.rpv_index_ad)).getChildAt(0);
        LoopPagerAdapter banner = (LoopPagerAdapter) pager.getAdapter();
        // In the same order as the ads above. null means the click started nothing, or started a
        // screen with no url in its bundle.
        String[] urls = {"http://h5.example/a", Constants.productDetail + "P1", Constants.scenicDetail2 + "S1", null, null};
        for (int i = 0; i < urls.length; i++) {
            // getView builds position i straight from the adapter, so no swiping is needed to
            // reach every ad.
            banner.getView(pager, i).findViewById(R.id.sdv_insurance_ad).performClick();
            Intent intent = started();
            assertEquals(urls[i], intent == null ? null : h5Url(intent));
        }
    }

    @Test
    public void flashCountdownShowsTimeLeftAndZerosOnceOver() throws Exception {
        // 2 days, 3 hours, 4 minutes and 30 seconds from now. The card shows whole units, 02, 03
        // and 04, and the 30 seconds keep the minute from dropping to 03 while the test runs.
        long left = ((2 * 24 + 3) * 60 + 4) * 60000L + 30000L;
        // Written in the yyyy-MM-dd HH:mm:ss form that overTime uses, based on the device clock.
        String over = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + left));
        driver.server.reply("/api/index/flashSale", "{\"code\":1,\"data\":[{\"productName\":\"进行中\",\"overTime\":\"" + over
                + "\"},{\"productName\":\"已结束\",\"overTime\":\"2000-01-01 00:00:00\"}]}");
        Activity main = driver.startApp(false);
        int[][] ids = {{R.id.tv_count_day, R.id.tv_count_hour, R.id.tv_count_miunte},
                {R.id.tv_count_day2, R.id.tv_count_hour2, R.id.tv_count_miunte2, R.id.tv_count_second2}};
        // The second card's end time is long past, so every field, seconds included, shows 00
        // instead of a negative value.
        String[][] shown = {{"02", "03", "04"}, {"00", "00", "00", "00"}};
        for (int card = 0; card < 2; card++) {
            for (int i = 0; i < ids[card].length; i++) {
                assertEquals(shown[card][i], ((TextView) main.findViewById(ids[card][i])).getText().toString());
            }
        }
    }

    @Test
    public void popupShowsOnceADayAndOpensItsTarget() throws Exception {
        driver.server.reply("/api/index/popup", "{\"code\":1,\"data\":{\"adImg\":\"ad/pop.png\",\"adName\":\"白云山\",\"skipType\":\"8\",\"skipPosition\":\"S9\"}}");
        driver.startApp(false);
        Dialog popup = null;
        // Keeps the last dialog that is still showing, which is taken to be the popup.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            popup = dialog.isShowing() ? dialog : popup;
        }
        // Today's date is stored under this key, and it is what keeps the popup from showing again
        // the same day.
        assertEquals(DateUtil.getStringDate(), SPCache.getString(Constants.EVERY_DAY_FIRST_ENTER_MAIN, ""));
        // Taps the popup's image, the first child of its content view. The tap both closes the
        // popup and opens skipType 8's scenic page.
        driver.click(((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(popup.isShowing());
        assertEquals(Constants.scenicDetail2 + "S9", h5Url(started()));

        driver.startApp(false);
        // Started a second time on the same day, the app does not ask for the popup again, so only
        // the first request is logged.
        assertEquals(1, driver.server.requests("/api/index/popup").size());
    }

    @Test
    public void failedDealListShowsTheMessageAndAnEmptyPage() throws Exception {
        driver.server.reply("/api/index/flashSaleMore", "{\"code\":0,\"msg\":\"活动已结束\"}");
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.more_tv));
        MoreCompareActivity more = driver.follow(main);
        // When code is 0, the server's msg is shown as a toast, and the list shows its empty-page
        // text.
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(more).contains("暂无数据"));
    }
}
