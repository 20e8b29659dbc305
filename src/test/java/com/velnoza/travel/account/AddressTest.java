/*
 * Tests the saved-address screens against the test server: the list, the add form's checks and
 * submission, editing and deleting the first address, and returning an address to an invoice
 * screen in pick mode. Each test signs in first. The first test reaches every screen through
 * clicks from the "my" tab.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.clickText;
import static com.velnoza.travel.account.Flows.my;
import static com.velnoza.travel.account.Flows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.AddAdressActivity;
import com.velnoza.travel.ui.home.fragment.AddressFragment;
import com.velnoza.travel.ui.my.chain.TravellerActivity2;
import com.velnoza.travel.ui.my.model.CommonAddressListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Addresses: list, add (with its form checks), edit, delete, and the pick mode of an invoice. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.signIn();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Looks up the view inside the AddressFragment hosted by the traveller screen, and fails the
     * test if no such fragment is attached.
     */
    private static View address(Activity host, int id) {
        for (Fragment f : ((TravellerActivity2) host).getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no AddressFragment");
    }

    private View firstRow(Activity host) {
        // Row 0 is the first listed address; the later assertions expect it to carry id a1, name
        // 张三 and detail 文三路1号.
        return ((RecyclerView) address(host, R.id.rv_address)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void listAddEditAndDelete() throws Exception {
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.tv_travalerinfo));
        TravellerActivity2 host = driver.follow(main);
        clickText(driver, host.findViewById(R.id.tab_lay), "常用地址");
        assertTrue(AppDriver.texts(host).contains("浙江省杭州市西湖区文三路1号"));

        driver.click(address(host, R.id.tv_sure));
        AddAdressActivity add = driver.follow(host);
        // Submitting the empty form must only raise the incomplete-address toast.
        driver.click(add.findViewById(R.id.tv_sure));
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "李四");
        // A seven-digit phone number fails the format check, so no add request may reach the
        // server.
        type(add, R.id.et_phone, "1380013");
        type(add, R.id.et_province, "上海市");
        type(add, R.id.et_city, "上海市");
        type(add, R.id.et_area, "黄浦区");
        type(add, R.id.et_detail, "南京东路2号");
        driver.click(add.findViewById(R.id.tv_sure));
        assertEquals("手机号码格式不对，请重新输入!", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests("api/addressee/add").isEmpty());
        type(add, R.id.et_phone, "13900139000");
        driver.click(add.findViewById(R.id.tv_sure));
        // The eleven-digit number passes, and the first recorded add request carries the typed
        // name and the district as areaName.
        Map<String, String> sent = driver.server.requests("api/addressee/add").get(0).params;
        assertEquals("李四", sent.get("name"));
        assertEquals("黄浦区", sent.get("areaName"));
        assertTrue(add.isFinishing());

        // Tapping a row opens the same form screen, prefilled for editing, so untouched fields
        // such as the name are sent unchanged.
        driver.click(firstRow(host));
        AddAdressActivity edit = driver.follow(host);
        type(edit, R.id.et_detail, "文三路9号");
        driver.click(edit.findViewById(R.id.tv_sure));
        sent = driver.server.requests("api/addressee/edit").get(0).params;
        assertEquals("a1", sent.get("id"));
        assertEquals("张三", sent.get("name"));
        assertEquals("文三路9号", sent.get("detail"));

        driver.click(firstRow(host));
        AddAdressActivity delete = driver.follow(host);
        // Deleting goes through the title bar's right button and a confirmation dialog, and then
        // sends the row's id.
        driver.click(delete.getTvRight());
        clickText(driver, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("a1", driver.server.requests("api/addressee/del").get(0).params.get("id"));
        assertTrue(delete.isFinishing());
    }

    @Test
    public void pickAnAddressForAnInvoice() throws Exception {
        // The invoice screen opens the host as BillingActivity does.
        Intent pick = new Intent().putExtra("type", "select");
        // The activity is built here rather than through driver.start, so driver.stop does not
        // close it.
        TravellerActivity2 host = Robolectric.buildActivity(TravellerActivity2.class, pick).setup().get();
        driver.settle();
        driver.click(firstRow(host));
        // In pick mode, a row tap ends the screen with result code 2 and the chosen address as the
        // parcelable extra named data.
        assertEquals(2, shadowOf(host).getResultCode());
        CommonAddressListModel.DataBean picked = shadowOf(host).getResultIntent().getParcelableExtra("data");
        assertEquals("文三路1号", picked.getDetail());
        assertTrue(host.isFinishing());
    }
}
