/*
 * Exercises the search flow: the search screen's hot words, live suggestions and history; the
 * result screen's category tabs and sorting; and the filter pop-ups of the composite tab. Checks
 * read the newest request to a search endpoint with last, so each assertion sees only the latest
 * call. The result screen is reached either from the destination tab or built directly from an
 * Intent that carries searchStr.
 */
package com.velnoza.travel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.SearchResultActivity;
import com.velnoza.travel.ui.home.chain.TravelSearchActivity;
import com.velnoza.travel.ui.home.fragment.CompositeFragment;
import com.velnoza.travel.ui.home.fragment.FreeWayFragment;
import com.velnoza.travel.ui.home.model.SearchHisModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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
     * Returns the newest request to path, or throws if that path was never requested.
     */
    private StubServer.Request last(String path) {
        List<StubServer.Request> list = driver.server.requests(path);
        return list.get(list.size() - 1);
    }

    /** Destination tab of the main screen, then its search box. */
    private TravelSearchActivity openSearch() throws Exception {
        // Destination tab, then its search box. No one is signed in on this path.
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.rb_main_destination));
        driver.click(Ui.fragmentView(main, "DestinationFragment").findViewById(R.id.cet_search));
        return driver.follow(main);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void keywordShowsHotWordsThenGroupedResultsAndIsKeptInHistory() throws Exception {
        TravelSearchActivity search = openSearch();
        assertNotNull(Ui.text(search, "漓江竹筏"));
        assertNotNull(Ui.text(search, "三亚"));
        // Before anything is typed, hot words are requested for destination 12.
        assertEquals("12", last("/api/serach/before").params.get("destinationId"));

        EditText input = search.findViewById(R.id.cet_search);
        // Typing 桂 and then 桂林, with a settle after each, mirrors two keystrokes. Only the newest
        // query, 桂林, is checked.
        input.setText("桂");
        driver.settle();
        input.setText("桂林");
        driver.settle();
        assertEquals("桂林", last("/api/serach/searching").params.get("keyword"));
        for (String shown : new String[]{"桂林攻略", "自由行", "桂林山水三日游"}) {
            assertNotNull(shown, Ui.text(search, shown));
        }
        // the keyword typed so far is marked in the titles
        Spanned title = (Spanned) Ui.text(search, "桂林攻略").getText();
        // The first coloured span covers two characters, the length of the typed 桂林.
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(2, title.getSpanEnd(marks[0]) - title.getSpanStart(marks[0]));
        RecyclerView results = search.findViewById(R.id.rv_search);
        // Scrolling to the last item binds the final group, where 象鼻山 appears.
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        driver.settle();
        assertNotNull(Ui.text(search, "象鼻山"));

        // The IME search action opens the result screen and saves 桂林 as the first search-history
        // row.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = driver.follow(search);
        assertEquals("桂林", result.getIntent().getStringExtra("searchStr"));
        assertEquals("桂林", DataSupport.findFirst(SearchHisModel.class).getSearchName());
    }

    @Test
    public void categoryRowOpensItsTabWhichSortsAndOpensAProduct() throws Exception {
        TravelSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.cet_search)).setText("桂林");
        driver.settle();
        Ui.tap(driver, search, "自由行");
        SearchResultActivity result = driver.follow(search);

        ViewPager pager = result.findViewById(R.id.cvp_search_result);
        // The result pager has five tabs and opens on index 3, the 自由行 tab that was tapped on the
        // search screen.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("自由行", pager.getAdapter().getPageTitle(3));
        StubServer.Request free = null;
        // Of the product searches, the last one with catId 5 is kept; that is the 自由行 tab's own
        // search.
        for (StubServer.Request r : driver.server.requests("/api/serach/searchProduct")) {
            if ("5".equals(r.params.get("catId"))) {
                free = r;
            }
        }
        assertEquals("桂林", free.params.get("keyword"));

        View page = Ui.fragment(result, FreeWayFragment.class).getView();
        // The sort pop-up's 价格最低 re-runs the search with sort price,asc and keeps this tab's catId
        // 5.
        driver.click(page.findViewById(R.id.capacity_sort_tv));
        Ui.tap(driver, Ui.text(Ui.popup().getContentView(), "价格最低"));
        assertEquals("price,asc", last("/api/serach/searchProduct").params.get("sort"));
        assertEquals("5", last("/api/serach/searchProduct").params.get("catId"));

        Ui.tap(driver, Ui.text(page, "桂林山水三日游"));
        Intent line = Ui.started(result);
        // Tapping a product starts a web screen whose URL ends with that product's code.
        assertTrue(line.getBundleExtra("bundle").getString("url").endsWith("productCode=P1001"));
    }

    // Price (typed, then a preset), days and all-filters pop-ups: each pick reaches the product search.
    @Test
    public void filterPopupsSendTheirPicks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("searchStr", "桂林");
        // Built directly with searchStr 桂林; the composite tab's view holds the filter bar.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        driver.settle();
        View page = Ui.fragment(result, CompositeFragment.class).getView();

        driver.click(page.findViewById(R.id.product_price_tv));
        View pop = Ui.popup().getContentView();
        ((EditText) pop.findViewById(R.id.min_price_et)).setText("100");
        ((EditText) pop.findViewById(R.id.max_price_et)).setText("300");
        driver.click(pop.findViewById(R.id.tv_product_confirm));
        // The typed minimum and maximum are sent joined by a comma.
        assertEquals("100,300", last("/api/serach/searchProduct").params.get("price"));
        // a preset picked afterwards replaces the typed range
        driver.click(page.findViewById(R.id.product_price_tv));
        // pop still points at the view captured the first time. The 500-1000 preset is sent as
        // 50000,100000, each bound multiplied by 100, and it replaces the typed range.
        Ui.tap(driver, Ui.text(pop, "500-1000"));
        driver.click(pop.findViewById(R.id.tv_product_confirm));
        assertEquals("50000,100000", last("/api/serach/searchProduct").params.get("price"));

        driver.click(page.findViewById(R.id.journey_days_tv));
        pop = Ui.popup().getContentView();
        Ui.tap(driver, Ui.text(pop, "4-6天"));
        driver.click(pop.findViewById(R.id.tv_days_confirm));
        // The day preset 4-6天 is sent as 4,6.
        assertEquals("4,6", last("/api/serach/searchProduct").params.get("tripDayNumber"));

        driver.click(page.findViewById(R.id.all_screen_tv));
        pop = Ui.popup().getContentView();
        Ui.tap(driver, Ui.text(pop, "五钻/豪华"));
        Ui.tap(driver, Ui.text(pop, "大巴车"));
        driver.click(pop.findViewById(R.id.tv_screen_confirm));
        StubServer.Request r = last("/api/serach/searchProduct");
        // The all-filters picks are sent as level 4 and vehicle 5. The earlier price and day picks
        // are sent again in the same request, so the filters add up.
        assertEquals("4", r.params.get("level"));
        assertEquals("5", r.params.get("vehicle"));
        assertEquals("50000,100000", r.params.get("price"));
        assertEquals("4,6", r.params.get("tripDayNumber"));

        // a cancelled pick is dropped and the confirmed ones stay
        driver.click(page.findViewById(R.id.all_screen_tv));
        // 飞机 is tapped and then cancelled. Reopening and confirming sends level 4 and vehicle 5
        // again, as checked next.
        Ui.tap(driver, Ui.text(pop, "飞机"));
        driver.click(pop.findViewById(R.id.tv_screen_cancle));
        driver.click(page.findViewById(R.id.all_screen_tv));
        driver.click(pop.findViewById(R.id.tv_screen_confirm));
        r = last("/api/serach/searchProduct");
        assertEquals("4", r.params.get("level"));
        assertEquals("5", r.params.get("vehicle"));
    }
}
