/*
 * Tests the signed-in My tab and the profile screens reached from it, checking shown values, the
 * activity each entry starts and the parameters of requests kept by the driver's server.
 * headerMenuAndCheckIn reads the header, clicks every menu entry and reads the intent it launched,
 * then checks in. editProfile changes the nickname, the birthday and the head picture in that
 * order, so the request index for each edit is fixed. changeTheBoundPhone runs the verification of
 * the old number and then the new one. Each test gets its own AppDriver, which is stopped
 * afterwards.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.my;
import static com.velnoza.travel.account.Flows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.MessageItemChangeActivity;
import com.velnoza.travel.ui.my.chain.ChangePhoneActivity;
import com.velnoza.travel.ui.my.chain.PersonInofActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The "my" page, editing the profile, changing the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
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
     * Clicks a My-tab view and returns the short class name of the intent it launched.
     * getNextStartedActivity removes that intent from Robolectric's queue, so each call sees only
     * the launch from its own click. If the click launches nothing, it returns null and
     * getComponent throws.
     */
    private String opened(Activity main, int id) throws Exception {
        driver.click(my(main, id));
        // getShortClassName drops the application package, which is why every expected name starts
        // with a dot, e.g. .ui.my.chain.WalletActivity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * Signs in, opens the My tab, taps the avatar and returns the activity that tap started.
     */
    private PersonInofActivity openProfile() throws Exception {
        driver.signIn();
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.user_icon));
        return driver.follow(main);
    }

    @Test
    public void headerMenuAndCheckIn() throws Exception {
        driver.signIn();
        Activity main = Flows.myTab(driver);
        assertEquals("小游", ((TextView) my(main, R.id.tv_user_name)).getText().toString());
        assertEquals("普通会员", ((TextView) my(main, R.id.tv_user_type)).getText().toString());

        // Each entry is clicked on the same main activity. Only the intent is read, and the target
        // is never brought up, so main stays the current screen.
        assertEquals(".ui.my.chain.MyOrderListActivity", opened(main, R.id.tv_allorder));
        assertEquals(".ui.my.chain.WalletActivity", opened(main, R.id.tv_wallet));
        assertEquals(".ui.my.chain.MyRecomentActivity2", opened(main, R.id.tv_apprise));
        assertEquals(".ui.my.chain.CouponActivity", opened(main, R.id.tv_coupon));
        assertEquals(".ui.my.chain.TravellerActivity2", opened(main, R.id.tv_travalerinfo));
        assertEquals(".ui.my.chain.MyCollectActivity", opened(main, R.id.tv_collection));
        assertEquals(".ui.my.chain.RecentBroseActivity", opened(main, R.id.tv_resent_view));
        assertEquals(".ui.my.chain.FeedBackActivity", opened(main, R.id.tv_feedback));
        assertEquals(".ui.my.chain.AppSettingActivity", opened(main, R.id.img_settings));
        assertEquals(".ui.my.chain.PersonInofActivity", opened(main, R.id.user_icon));

        // Exactly one signin request must come from a single tap.
        driver.click(my(main, R.id.tv_sign));
        assertEquals(1, driver.server.requests("api/sign/signin").size());
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editProfile() throws Exception {
        PersonInofActivity profile = openProfile();
        // The phone is shown with its middle four digits masked, so 13800138000 appears as
        // 138****8000.
        assertTrue(AppDriver.texts(profile).containsAll(java.util.Arrays.asList("小游", "1990-01-01", "热爱旅行", "138****8000")));

        driver.click(profile.findViewById(R.id.ll_nick_name));
        MessageItemChangeActivity edit = driver.follow(profile);
        assertEquals("小游", ((TextView) edit.findViewById(R.id.tv_content)).getText().toString());
        // The edit screen opens filled with the current nickname. Confirming sends the new one as
        // nickName and closes the screen.
        type(edit, R.id.tv_content, "大游");
        driver.click(edit.findViewById(R.id.tv_sure));
        assertEquals("大游", driver.server.requests("api/center/editAccountInfo").get(0).params.get("nickName"));
        assertTrue(edit.isFinishing());

        driver.click(profile.findViewById(R.id.ll_birth));
        // The date dialog is accepted without picking a date, so only the shape of the sent
        // birthday can be checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.settle();
        // Index 1 because this is the second editAccountInfo request. The pattern needs
        // yyyy-MM-dd, e.g. 1990-01-01.
        assertTrue(driver.server.requests("api/center/editAccountInfo").get(1).params.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}"));

        driver.click(profile.findViewById(R.id.iv_head_pic));
        // Choosing the camera option and then supplying a picture starts the upload. awaitRequests
        // is used because the third editAccountInfo request has to be waited for rather than read
        // right after the click.
        Flows.choose(driver, "拍照");
        Flows.pickPicture(driver, profile);
        Flows.awaitRequests(driver, "api/center/editAccountInfo", 3);
        // The headPic value is the uploaded file's key. The same key is a path on the driver's
        // server that received a PUT, which ties the upload to the profile change.
        String key = driver.server.requests("api/center/editAccountInfo").get(2).params.get("headPic");
        assertTrue(key.endsWith(".png"));
        assertEquals("PUT", driver.server.requests(key).get(0).method);
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        PersonInofActivity profile = openProfile();
        driver.click(profile.findViewById(R.id.ll_phone));
        ChangePhoneActivity old = driver.follow(profile);
        assertEquals("138****8000", ((TextView) old.findViewById(R.id.tv_phone)).getText().toString());
        // The code for the old number goes out with the full number, not the masked one on screen.
        driver.click(old.findViewById(R.id.tv_code_phone));
        assertEquals("13800138000", driver.server.requests("api/message/updateOldPhoneCode").get(0).params.get("phone"));
        type(old, R.id.tv_code, "1111");
        driver.click(old.findViewById(R.id.tv_sure));
        assertEquals("1111", driver.server.requests("api/center/verifyPhoneCode").get(0).params.get("smsCode"));

        // Accepting the old code starts a second ChangePhoneActivity for the new number; old and
        // fresh are separate instances.
        ChangePhoneActivity fresh = driver.follow(old);
        type(fresh, R.id.tv_phone, "13900139000");
        driver.click(fresh.findViewById(R.id.tv_code_phone));
        assertEquals("13900139000", driver.server.requests("api/message/updateNewPhoneCode").get(0).params.get("phone"));
        type(fresh, R.id.tv_code, "2222");
        driver.click(fresh.findViewById(R.id.tv_sure));
        // The final request carries both numbers and the second code, 2222, and closes the page.
        Map<String, String> sent = driver.server.requests("api/center/updatePhone").get(0).params;
        assertEquals("13800138000", sent.get("oldPhone"));
        assertEquals("13900139000", sent.get("newPhone"));
        assertEquals("2222", sent.get("smsCode"));
        assertTrue(fresh.isFinishing());
    }
}
