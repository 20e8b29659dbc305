/*
 * Robolectric tests of a guide's trip management: shelving, publishing and editing trips, adding
 * combos and date-range prices, editing prices on a calendar, and writing a trip's detail cells.
 * trips signs in as a guide and opens TravelManagerActivity from the side menu; combos opens the
 * first trip's combo screen from there. Prices typed in yuan are expected in requests as cent
 * strings, so 99.5 becomes "9950" and 120 becomes "12000". The calendar tests queue the price
 * reply before opening the calendar and tap days through its adapter.
 */
package com.velnoza.travel.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.AddTripDetailActivity;
import com.velnoza.travel.ui.home.chain.ComboActicvity;
import com.velnoza.travel.ui.home.chain.TravelManagerActivity;
import com.velnoza.travel.ui.my.chain.IssueTravelActivity;
import com.velnoza.travel.ui.my.chain.PriceComboCalendarActivity;
import com.velnoza.travel.ui.my.model.CDataBean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** A guide's trips, their combos and calendar prices, a trip's detail cells. */
@RunWith(RobolectricTestRunner.class)
public class TripTest extends GuidesTest {

    private TravelManagerActivity trips() throws Exception {
        signIn(true);
        return menu(tourGuide(), R.id.tv_guide_manage);
    }

    /**
     * getChildAt indexes the rows currently attached, so index must be a row laid out on screen.
     */
    private static View row(View list, int index, int id) {
        return ((RecyclerView) list).getChildAt(index).findViewById(id);
    }

    @Test
    public void guideShelvesPublishesAndEditsTrips() throws Exception {
        TravelManagerActivity manager = trips();
        View list = manager.findViewById(R.id.rel);
        driver.click(row(list, 0, R.id.tv_up_show));
        confirm();
        Map<String, String> shelf = sent("api/guide/updateTripStatus");
        assertEquals("51", shelf.get("guideTripId"));
        // Shelving the first trip, once confirmed, sends its id 51 with status 5.
        assertEquals("5", shelf.get("status"));

        driver.click(manager.findViewById(R.id.tv_custom_toolbar_right));
        IssueTravelActivity issue = driver.follow(manager);
        // A new trip comes with the code T20300099 already filled in, and that code is sent
        // unchanged below.
        assertEquals("T20300099", shown(issue, R.id.tv_travel_code));
        driver.click(issue.findViewById(R.id.lv_destination));
        driver.follow(issue);
        pickCity("450300", "桂林市");
        type(issue, R.id.et_theme, "漓江夜游");
        type(issue, R.id.et_content, "灯光秀");
        takePhoto(issue, issue.findViewById(R.id.img_add));
        // tv_package_manage saves the new trip with addTrip and then opens its combos. The combos
        // load by the id 99 that the save returned.
        driver.click(issue.findViewById(R.id.tv_package_manage));
        Map<String, String> trip = sent("api/guide/addTrip");
        assertEquals("7", trip.get("guideId"));
        assertEquals("T20300099", trip.get("code"));
        assertEquals("450300", trip.get("destinationId"));
        assertTrue(trip.get("image").endsWith(".png"));
        ComboActicvity combos = driver.follow(issue);
        assertEquals("99", sent("api/guide/getTripComboList").get("tripId"));

        // list still refers to the manager's trip list, so the second row (trip 52) is edited
        // after returning from publishing.
        driver.click(row(list, 1, R.id.tv_edit));
        IssueTravelActivity edit = driver.follow(manager);
        assertEquals("阳朔骑行", shown(edit, R.id.et_theme));
        type(edit, R.id.et_theme, "阳朔骑行二日");
        driver.click(edit.findViewById(R.id.tv_package_manage));
        Map<String, String> edited = sent("api/guide/editTrip");
        assertEquals("52", edited.get("guideTripId"));
        assertEquals("阳朔骑行二日", edited.get("theme"));
        // The theme is changed but no photo is taken, so the edit keeps the trip's existing image
        // path.
        assertEquals("trip/52.png", edited.get("image"));
    }

    private ComboActicvity combos() throws Exception {
        TravelManagerActivity manager = trips();
        driver.click(row(manager.findViewById(R.id.rel), 0, R.id.content_ll));
        return driver.follow(manager);
    }

    @Test
    public void guideAddsComboPricesRangeAndEditsCalendar() throws Exception {
        ComboActicvity combos = combos();
        View list = combos.findViewById(R.id.rel_data);
        assertEquals("三日游套餐", ((TextView) row(list, 0, R.id.tv_trip_name)).getText().toString());

        driver.click(combos.findViewById(R.id.tv_custom_toolbar_right));
        Dialog add = dialog();
        ((TextView) add.findViewById(R.id.et_combo_name)).setText("一日游");
        ((TextView) add.findViewById(R.id.tv_start_time)).setText("2030-01-01");
        ((TextView) add.findViewById(R.id.tv_end_time)).setText("2030-06-30");
        ((TextView) add.findViewById(R.id.et_prebook_time)).setText("1");
        ((TextView) add.findViewById(R.id.tv_endbook_time)).setText("18:00");
        // Confirming the add dialog, with its fields set directly, sends the combo for trip 51 and
        // dismisses the dialog.
        driver.click(add.findViewById(R.id.tv_confirm));
        Map<String, String> combo = sent("api/guide/addTripCombo");
        assertEquals("51", combo.get("guideTripId"));
        assertEquals("一日游", combo.get("tripName"));
        assertFalse(add.isShowing());

        driver.click(row(list, 0, R.id.tv_add_price));
        Dialog price = dialog();
        ((TextView) price.findViewById(R.id.et_price)).setText("99.5");
        ((TextView) price.findViewById(R.id.tv_start_time)).setText("2030-05-30");
        ((TextView) price.findViewById(R.id.tv_end_time)).setText("2030-06-01");
        // The range 2030-05-30 to 2030-06-01 includes both ends, so priceJson holds three days:
        // 05-30, 05-31 and 06-01. Each carries 99.5 as "9950".
        driver.click(price.findViewById(R.id.tv_confirm));
        Map<String, String> prices = sent("api/guide/addTripComboPrice");
        assertEquals("81", prices.get("guideTripComnoId"));
        JSONArray days = new JSONArray(prices.get("priceJson"));
        assertEquals(3, days.length());
        assertEquals("2030-06-01", days.getJSONObject(2).getString("sellDate"));
        assertEquals("9950", days.getJSONObject(2).getString("price"));

        // The reply uses today's date so the priced day is one the calendar lets the guide pick.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        driver.server.reply("api/guide/getTripComboPrice", "{\"code\":1,\"msg\":\"成功\",\"data\":[{\"id\":901,\"sellDate\":\""
                + today + "\",\"price\":\"9950\",\"isEffective\":1}]}");
        driver.click(row(list, 0, R.id.tv_price_edit));
        PriceComboCalendarActivity calendar = driver.follow(combos);
        assertEquals("81", sent("api/guide/getTripComboPrice").get("guideTripComnoId"));
        // Tapping tv_select in the grid's first child and then the toolbar opens the price dialog.
        // Its confirm sends only entry 901, with 120 as "12000" and isEffective kept at 1.
        driver.click(row(calendar.findViewById(R.id.rel), 0, R.id.tv_select));
        driver.click(calendar.findViewById(R.id.tv_custom_toolbar_right));
        ((TextView) dialog().findViewById(R.id.et_price)).setText("120");
        driver.click(dialog().findViewById(R.id.tv_confirm));
        JSONArray edited = new JSONArray(sent("api/guide/editTripComboPrice").get("priceJson"));
        assertEquals(1, edited.length());
        assertEquals("901", edited.getJSONObject(0).getString("id"));
        assertEquals(today, edited.getJSONObject(0).getString("sellDate"));
        assertEquals("12000", edited.getJSONObject(0).getString("price"));
        assertEquals("1", edited.getJSONObject(0).getString("isEffective"));
    }

    /** Past days of this month are locked; days of next year's months can be picked. */
    @Test
    public void calendarLocksOnlyDaysBeforeToday() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // When today is the 10th of March 2030, past is "2030-03-09" and nextYear is "2031-01-15".
        // On the first of a month there is no earlier day in it, so past is left empty.
        String past = now.get(Calendar.DATE) > 1 ? String.format("%d-%02d-%02d", year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE) - 1) : "";
        String nextYear = (year + 1) + "-01-15";
        driver.server.reply("api/guide/getTripComboPrice", "{\"code\":1,\"msg\":\"成功\",\"data\":[{\"id\":901,\"sellDate\":\"" + past
                + "\",\"price\":\"100\",\"isEffective\":1},{\"id\":902,\"sellDate\":\"" + nextYear + "\",\"price\":\"100\",\"isEffective\":1}]}");
        ComboActicvity combos = combos();
        driver.click(row(combos.findViewById(R.id.rel_data), 0, R.id.tv_price_edit));
        PriceComboCalendarActivity calendar = driver.follow(combos);

        // The calendar's day list is private, so reflection reads it to find the grid positions of
        // the two dated days.
        Field field = PriceComboCalendarActivity.class.getDeclaredField("dataBeens");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<CDataBean> days = (List<CDataBean>) field.get(calendar);
        RecyclerView grid = calendar.findViewById(R.id.rel);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        for (int i = 0; i < days.size(); i++) {
            CDataBean day = days.get(i);
            // Month-header entries and blank days are skipped, so only cells whose full date is
            // past or nextYear are tapped.
            if (!day.getIsmonth() && !day.getData().isEmpty() && (day.getAllDate().equals(past) || day.getAllDate().equals(nextYear))) {
                // Each chosen position gets its own view holder, created and bound directly, so
                // the tap works even for positions that have no view on screen.
                RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, adapter.getItemViewType(i));
                adapter.bindViewHolder(cell, i);
                cell.itemView.findViewById(R.id.data).performClick();
            }
        }
        driver.click(calendar.findViewById(R.id.tv_custom_toolbar_right));
        ((TextView) dialog().findViewById(R.id.et_price)).setText("1");
        driver.click(dialog().findViewById(R.id.tv_confirm));
        JSONArray edited = new JSONArray(sent("api/guide/editTripComboPrice").get("priceJson"));
        // Both days were tapped, but only 902 is sent: the tap on the past day must not select it.
        assertEquals(1, edited.length());
        assertEquals("902", edited.getJSONObject(0).getString("id"));
    }

    @Test
    public void guideWritesTripDetailCells() throws Exception {
        ComboActicvity combos = combos();
        driver.click(combos.findViewById(R.id.tv_package_manage));
        AddTripDetailActivity detail = driver.follow(combos);
        driver.click(detail.findViewById(R.id.tv_custom_toolbar_right));
        // Saving with no detail cell filled is refused with a toast.
        assertEquals("请先添加行程明细", ShadowToast.getTextOfLatestToast());

        View cells = detail.findViewById(R.id.recycle_json);
        takePhoto(detail, row(cells, 0, R.id.img_cont));
        // Adding a photo to the first cell appends a second, empty cell.
        assertEquals(2, ((RecyclerView) cells).getAdapter().getItemCount());
        driver.click(row(cells, 0, R.id.tv_cont));
        ((TextView) dialog().findViewById(R.id.et_content)).setText("竹筏漂流");
        driver.click(dialog().findViewById(R.id.tv_confirm));
        type(detail, R.id.et_shoud_know, "提前一天预定");
        type(detail, R.id.et_free_show, "含门票");
        type(detail, R.id.et_tip, "带防晒");
        driver.click(detail.findViewById(R.id.tv_custom_toolbar_right));

        Map<String, String> saved = sent("api/guide/addTripDetail");
        assertEquals("51", saved.get("guideTripId"));
        JSONArray cellsSent = new JSONArray(saved.get("detailed"));
        // Only the filled first cell is sent, with its description and uploaded .png. The empty
        // trailing cell is left out.
        assertEquals(1, cellsSent.length());
        assertEquals("竹筏漂流", cellsSent.getJSONObject(0).getString("desc"));
        assertTrue(cellsSent.getJSONObject(0).getString("img").endsWith(".png"));
        // The 含门票 field is sent as costExplain, and a successful save finishes the page.
        assertEquals("含门票", saved.get("costExplain"));
        assertTrue(detail.isFinishing());
    }
}
