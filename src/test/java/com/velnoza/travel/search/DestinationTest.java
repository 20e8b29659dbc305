/*
 * Walks the destination part of the app: the destination tab and its search box, the
 * all-destinations picker, and the destination detail page with its links to strategies, scenic
 * spots and product lines. Each step checks which screen opened next and the destinationId or type
 * the app sent to StubServer, read back with lastParam. No test here signs in.
 */
package com.velnoza.travel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.DestinationActivity;
import com.velnoza.travel.ui.home.chain.DestinationDetailActivity;
import com.velnoza.travel.ui.home.chain.DestinationLineListActivity;
import com.velnoza.travel.ui.home.chain.PlayCaptureActivity;
import com.velnoza.travel.ui.home.chain.ScenicListActivity;
import com.velnoza.travel.ui.home.chain.SearchResultActivity;
import com.velnoza.travel.ui.home.chain.TravelSearchActivity;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DestinationTest {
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
     * Returns the value of key in the newest request to path. It fails with an index error if that
     * path was never requested.
     */
    private String lastParam(String path, String key) {
        List<StubServer.Request> list = driver.server.requests(path);
        return list.get(list.size() - 1).params.get(key);
    }

    // "全部目的地" of the search screen, then a domestic destination
    @Test
    public void allDestinationsPicksOneAndSearchesIt() throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.rb_main_destination));
        // The search box on the destination tab opens the search screen instead of taking input
        // there.
        driver.click(Ui.fragmentView(main, "DestinationFragment").findViewById(R.id.cet_search));
        TravelSearchActivity search = driver.follow(main);
        driver.click(search.findViewById(R.id.destination_all_tv));
        DestinationActivity picker = driver.follow(search);
        // The picker's first list request asks for type 1, which is the domestic list used below.
        assertEquals("1", driver.server.requests("/api/destination/dauqan").get(0).params.get("type"));

        RecyclerView cities = Ui.fragmentView(picker, "InlandFragment").findViewById(R.id.rv_level_content);
        // The list is scrolled to its last item and settled so that the 三亚 row is bound and shown
        // before the tap looks for it.
        cities.scrollToPosition(cities.getAdapter().getItemCount() - 1);
        driver.settle();
        Ui.tap(driver, picker, "三亚");
        // Picking a city opens the result screen with the city name as searchStr. It also stores
        // the city as the first LitePal DestinationSelectCityModel row with area 12, and closes
        // the picker.
        SearchResultActivity result = driver.follow(picker);
        assertEquals("三亚", result.getIntent().getStringExtra("searchStr"));
        assertEquals("12", DataSupport.findFirst(DestinationSelectCityModel.class).getAreaId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void destinationTabShowsTheCityGroupsAndOpensADestination() throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.rb_main_destination));
        View tab = Ui.fragmentView(main, "DestinationFragment");
        // With no city picked in this test, the tab loads its index for destination 12.
        assertEquals("12", lastParam("/api/destination/index", "destinationId"));
        assertNotNull(Ui.text(tab, "周边游"));
        assertNotNull(Ui.text(tab, "海岛游"));

        Ui.tap(driver, Ui.text(tab, "桂林"));
        DestinationDetailActivity detail = driver.follow(main);
        // 桂林 carries destination 11, both in the detail screen's intent and in its detail request.
        assertEquals("11", detail.getIntent().getStringExtra("destinationId"));
        assertEquals("11", lastParam("/api/destination/detail", "destinationId"));
    }

    // Built as DestinationContentFragment opens it
    @Test
    public void destinationPageOpensStrategiesSpotsAndLinesOfThatDestination() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationDetailActivity.class)
                .putExtra("destinationId", "11").putExtra("title", "桂林");
        // Built directly with destination 11 and a title, without going through the tab.
        DestinationDetailActivity detail = Robolectric.buildActivity(DestinationDetailActivity.class, intent).setup().get();
        driver.settle();
        assertNotNull(Ui.text(detail, "晴 26℃"));

        Ui.tap(driver, detail, "桂林三日攻略");
        PlayCaptureActivity strategies = driver.follow(detail);
        assertEquals("11", lastParam("/api/destination/strategy", "destinationId"));
        assertNotNull(Ui.text(strategies, "桂林三日攻略"));

        RecyclerView rows = detail.findViewById(R.id.rv_destination_detail);
        // Scrolling to position 3 binds rows 2 and 3, so findViewHolderForAdapterPosition returns
        // them. Their sub-titles open the scenic list and the product-line list, each for
        // destination 11.
        rows.scrollToPosition(3);
        driver.settle();
        driver.click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.reffer_sub_title_tv));
        ScenicListActivity spots = driver.follow(detail);
        assertEquals("11", lastParam("/api/scenic/getList", "destinationId"));
        assertNotNull(Ui.text(spots, "象鼻山"));

        driver.click(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.reffer_sub_title_tv));
        DestinationLineListActivity lines = driver.follow(detail);
        assertEquals("11", lastParam("/api/destination/productList", "destinationId"));
        assertNotNull(Ui.text(lines, "桂林山水三日游"));
    }
}
