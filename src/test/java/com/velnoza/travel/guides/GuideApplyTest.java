/*
 * Robolectric tests for the guide application, reached through the side-menu item tv_guide_check.
 * The screen it opens depends on the api/guide/getInfo reply: status 0 opens the application form,
 * status 3 the failure result page, and a guide's full profile opens GuideInfoActivity. Each test
 * queues that reply after opening TourGuideActivity and before tapping the menu. The first test
 * fills every field, picks two cities, uploads both ID photos and checks the auth request. The
 * second resubmits from a rejection, then signs in again as a guide and reads the profile.
 */
package com.velnoza.travel.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.CheckGuideActivity;
import com.velnoza.travel.ui.home.chain.GuideCheckResultActivity;
import com.velnoza.travel.ui.home.chain.TourGuideActivity;
import com.velnoza.travel.ui.my.chain.GuideInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Apply to be a guide; the application's result and the guide's own profile. */
@RunWith(RobolectricTestRunner.class)
public class GuideApplyTest extends GuidesTest {

    @Test
    public void touristAppliesWithPhotosAndSeesReviewPending() throws Exception {
        signIn(false);
        TourGuideActivity tour = tourGuide();
        // Status 0 makes the menu item open the empty application form.
        driver.server.reply("api/guide/getInfo", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"status\":0}}");
        CheckGuideActivity check = menu(tour, R.id.tv_guide_check);

        // An incomplete form is refused before anything is sent.
        driver.click(check.findViewById(R.id.tv_custom_toolbar_right));
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());

        type(check, R.id.et_usersimple_name, "李导");
        type(check, R.id.et_phone, "13900139000");
        type(check, R.id.et_userletter, "110101199003077777");
        type(check, R.id.et_username, "D-2018-001");
        type(check, R.id.et_service, "热情周到");
        // The sex picker is a dialog, and its 女 item is found by text; the auth request below
        // carries it as sex "2".
        driver.click(check.findViewById(R.id.lv_card_type));
        driver.click(text(dialog().getWindow().getDecorView(), "女"));
        driver.click(check.findViewById(R.id.lv_gopalce));
        // The destinations screen stays open while two sticky city events are posted. settle lets
        // both arrive before its toolbar button sends the choice back as a comma-joined list.
        Activity destinations = driver.follow(check);
        pickCity("450300", "桂林市");
        pickCity("450321", "阳朔县");
        driver.settle();
        driver.click(destinations.findViewById(R.id.tv_custom_toolbar_right));
        assertEquals("桂林市,阳朔县", shown(check, R.id.lv_gopalce));

        // takePhoto waits for each upload's PUT before returning, so the auth request below can
        // carry both uploaded .png names.
        takePhoto(check, check.findViewById(R.id.img_idcard_front));
        takePhoto(check, check.findViewById(R.id.img_idcard_back));
        driver.click(check.findViewById(R.id.tv_custom_toolbar_right));

        Map<String, String> auth = sent("api/guide/auth");
        assertEquals("2", auth.get("sex"));
        assertEquals("桂林市,阳朔县", auth.get("destinationNames"));
        assertEquals("D-2018-001", auth.get("guideNum"));
        assertTrue(auth.get("idFront").endsWith(".png"));
        assertTrue(auth.get("idBack").endsWith(".png"));
        // A complete submission leads to the result page in its pending state.
        GuideCheckResultActivity result = driver.follow(check);
        assertEquals("审核中", shown(result, R.id.tv_show));
    }

    @Test
    public void rejectedApplicantResubmitsAndGuideSeesProfile() throws Exception {
        signIn(false);
        TourGuideActivity tour = tourGuide();
        // Status 3 makes the same menu item open the failure result page instead of the form.
        driver.server.reply("api/guide/getInfo", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"status\":3}}");
        GuideCheckResultActivity result = menu(tour, R.id.tv_guide_check);
        assertEquals("审核失败", shown(result, R.id.tv_show));
        driver.click(result.findViewById(R.id.tv_recommit));
        // tv_recommit must lead back to the application form.
        assertTrue(driver.follow(result) instanceof CheckGuideActivity);

        // Signing in again as a guide rewrites the stored user, so the next tourGuide run treats
        // the account as a guide.
        signIn(true);
        // The full profile comes from the test data file; the asserts below expect its fields
        // shown read back on GuideInfoActivity.
        driver.server.reply("api/guide/getInfo", read("api/guide/getInfo.json"));
        GuideInfoActivity info = menu(tourGuide(), R.id.tv_guide_check);
        assertEquals("李导", shown(info, R.id.et_usersimple_name));
        assertEquals("男", shown(info, R.id.lv_card_type));
        assertEquals("桂林市,阳朔县", shown(info, R.id.lv_gopalce));
    }
}
