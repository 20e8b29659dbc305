/*
 * Drives the saved-traveller screens under Robolectric. Each test reaches the traveller list
 * through the 我的 tab with Steps.fromMy, acts on it the way a user would, then checks the screen
 * texts and the parameters the app sent, as recorded by the driver's StubServer. A fresh AppDriver
 * is built before each test and stopped after it, so no test sees requests recorded by another.
 * The tall window matters because Steps.tap rejects any view that is not shown.
 */
package com.velnoza.travel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.chain.AddTravellerActivity;
import com.velnoza.travel.ui.my.chain.TravellerActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Saved travellers: list, search, swipe-delete, add and edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class TravellersTest {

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
     * Taps the option with exactly this text in the latest dialog. The tap before it must have
     * opened that dialog, or an older dialog is searched instead.
     */
    private void pick(AppDriver driver, String option) throws InterruptedException {
        Steps.tap(driver, Steps.text(Steps.dialog().getWindow().getDecorView(), option));
    }

    @Test
    public void listSearchAndDelete() throws Exception {
        TravellerActivity2 travellers = Steps.fromMy(driver, R.id.tv_travalerinfo);
        List<String> texts = AppDriver.texts(travellers);
        // A traveller row joins the name and the sex with four spaces, so the whole string has to
        // match exactly.
        assertTrue(texts.toString(), texts.contains("出行人") && texts.contains("常用地址") && texts.contains("张三    男"));
        // At least one listed traveller is flagged with the prompt to complete its data.
        assertTrue(texts.contains("信息不全，点击补充"));

        ((TextView) travellers.findViewById(R.id.et_search)).setText("李");
        // settle lets the search filter run before the texts are read again. Filtering on 李 hides
        // the row checked above.
        driver.settle();
        assertFalse(AppDriver.texts(travellers).contains("张三    男"));
        ((TextView) travellers.findViewById(R.id.et_search)).setText("");
        // Clearing the query brings back the full list, so row 0 below is the first traveller
        // again.
        driver.settle();

        RecyclerView list = travellers.findViewById(R.id.re_data);
        // The delete button on the first row sends the delete request straight away, with no
        // confirmation tapped in between.
        Steps.tap(driver, list.getChildAt(0).findViewById(R.id.btnDelete));
        assertEquals("11", driver.server.requests("api/passenger/del").get(0).params.get("passengerId"));
        // The adapter drops the deleted row itself, leaving one item.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void addATravellerCheckingTheIdCard() throws Exception {
        TravellerActivity2 travellers = Steps.fromMy(driver, R.id.tv_travalerinfo);
        Steps.tap(driver, travellers.findViewById(R.id.lv_addpass));
        AddTravellerActivity add = driver.follow(travellers);
        ((TextView) add.findViewById(R.id.et_usersimple_name)).setText("王五");
        Steps.tap(driver, add.findViewById(R.id.rl_card_type));
        // The card-type dialog option 身份证 is later sent as cardType 2.
        pick(driver, "身份证");
        ((TextView) add.findViewById(R.id.et_card_no)).setText("12345");
        // The five-digit card number is refused with a toast. get(0) below relies on this refused
        // save sending no add request.
        Steps.tap(driver, add.findViewById(R.id.tv_custom_toolbar_right));
        assertEquals("请输入正确证件号码", ShadowToast.getTextOfLatestToast());

        ((TextView) add.findViewById(R.id.et_card_no)).setText("11010119900307777X");
        Steps.tap(driver, add.findViewById(R.id.rl_select_type));
        pick(driver, "女");
        Steps.tap(driver, add.findViewById(R.id.rl_born));
        // The date dialog is confirmed with its preselected date, so the test reads back whatever
        // the field shows instead of fixing a date.
        Steps.tap(driver, ((AlertDialog) Steps.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        String born = ((TextView) add.findViewById(R.id.tv_born)).getText().toString();
        assertTrue(born.matches("\\d{4}-\\d{2}-\\d{2}"));
        Steps.tap(driver, add.findViewById(R.id.rl_passenge_type));
        pick(driver, "在校学生");
        ((TextView) add.findViewById(R.id.et_userletter)).setText("Wang");
        ((TextView) add.findViewById(R.id.et_username)).setText("Wu");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13900139000");
        Steps.tap(driver, add.findViewById(R.id.tv_custom_toolbar_right));

        // The picks map to codes: 女 is sent as sex 2 and 在校学生 as type 3. The two letter fields
        // become surname and givenName.
        Map<String, String> sent = driver.server.requests("api/passenger/add").get(0).params;
        assertEquals("王五", sent.get("name"));
        assertEquals("2", sent.get("cardType"));
        assertEquals("2", sent.get("sex"));
        assertEquals("13900139000", sent.get("phone"));
        assertEquals(born, sent.get("birthday"));
        assertEquals("3", sent.get("type"));
        assertEquals("Wang", sent.get("surname"));
        assertEquals("Wu", sent.get("givenName"));
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void editATraveller() throws Exception {
        TravellerActivity2 travellers = Steps.fromMy(driver, R.id.tv_travalerinfo);
        RecyclerView list = travellers.findViewById(R.id.re_data);
        // Tapping the row body, not its delete button, opens the same add screen filled with that
        // traveller's data.
        Steps.tap(driver, list.getChildAt(0).findViewById(R.id.ll_ad));
        AddTravellerActivity edit = driver.follow(travellers);
        assertEquals("身份证", ((TextView) edit.findViewById(R.id.tv_card_type)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_phone)).setText("13700137000");
        Steps.tap(driver, edit.findViewById(R.id.tv_custom_toolbar_right));
        Map<String, String> sent = driver.server.requests("api/passenger/edit").get(0).params;
        // The edit request reuses the row's passenger id 11 together with the new phone.
        assertEquals("11", sent.get("passengerId"));
        assertEquals("13700137000", sent.get("phone"));
    }
}
