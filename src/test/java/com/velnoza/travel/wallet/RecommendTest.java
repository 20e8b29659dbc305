/*
 * Exercises the distributor-recommendation screens on Robolectric. Each test scripts or relies on
 * replies from the driver's server, clicks and types as a user would, then checks the parameters
 * of the requests the app sent and the texts on screen. hub() picks which screen the entry leads
 * to by scripting the audit status. fillForm() completes the application form, including three
 * photo uploads that finish off the main thread and are awaited by polling the server's request
 * log. WalletBase creates a fresh signed-in driver before each test and stops it afterwards.
 */
package com.velnoza.travel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.chain.MemberDetailActivity;
import com.velnoza.travel.ui.my.chain.MemberListActivity;
import com.velnoza.travel.ui.my.chain.MemberShopListActivity;
import com.velnoza.travel.ui.my.chain.MyNewRecomentActivity;
import com.velnoza.travel.ui.my.chain.MyNoRecomentActivity;
import com.velnoza.travel.ui.my.chain.MyRecomentActivity2;
import com.velnoza.travel.ui.my.chain.MyrecomentResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest extends WalletBase {
    /**
     * Base64 bytes that fillForm writes to photo.png in the cache directory; every photo slot
     * receives that same file as its camera result.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mM4EaABRwzEcQASUhQB/GAXigAAAABJRU5ErkJggg==";

    /**
     * The judgeAuditStatus reply is scripted before tv_apprise is clicked, so it is in place when
     * the hub asks for the status. With "2" the hub itself is the screen under test. Other
     * statuses make it start another screen, which follow() builds: "0" leads to
     * MyNoRecomentActivity and "3" to MyrecomentResultActivity in the tests below.
     */
    private Activity hub(String auditStatus) throws Exception {
        driver.server.reply("api/recommend/judgeAuditStatus", "{\"code\":1,\"data\":\"" + auditStatus + "\"}");
        MyRecomentActivity2 hub = open(my(), R.id.tv_apprise);
        return "2".equals(auditStatus) ? hub : driver.follow(hub);
    }

    /**
     * Polls up to 200 times, each pass running pending main-looper work and then sleeping 50 ms,
     * so background work such as uploads gets about 10 s. The final assert fails the test if the
     * condition still does not hold.
     */
    private void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    /**
     * Counts the PUT requests the server has logged so far; fillForm compares the count before and
     * after each photo to see exactly one more upload arrive.
     */
    private long uploads() {
        return driver.server.requests().stream().filter(r -> r.method.equals("PUT")).count();
    }

    /**
     * Fills the application form: texts, three photos taken and uploaded, agreement, then place. The
     * OSS endpoint is the stand-in server by host name: for an IP endpoint the OSS SDK sends no Host.
     */
    private void fillForm(Activity form) throws Exception {
        type(form, R.id.et_usersimple_name, "张三");
        type(form, R.id.et_card_type, "13800138000");
        type(form, R.id.et_userletter, "110101199003077777");
        type(form, R.id.et_worknum, "91110000MA01");
        File photo = new File(form.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(PHOTO));
        // Each slot takes the same path: the click opens a popup, "拍照" in it starts the camera
        // intent, and the test hands the form a RESULT_OK carrying the file's Uri as if the camera
        // had returned it.
        for (int id : new int[]{R.id.img_idcard_front, R.id.img_idcard_back, R.id.img_card_working}) {
            long before = uploads();
            driver.click(form.findViewById(id));
            press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
            Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // Waits for this photo's PUT and then settles, so the form has handled the upload
            // before the next slot is clicked.
            waitFor(() -> uploads() == before + 1);
            driver.settle();
        }
        driver.click(form.findViewById(R.id.ck_agree));
        // rl_place opens the place picker as the latest dialog; pressing 完成 without turning a
        // wheel confirms the preselected place, which applyAndPayTheFee checks as provinceId
        // 110000 and cityId 110100.
        driver.click(form.findViewById(R.id.rl_place));
        pressInDialog("完成");
    }

    @Test
    public void applyAndPayTheFee() throws Exception {
        MyNoRecomentActivity intro = (MyNoRecomentActivity) hub("0");
        MyNewRecomentActivity form = open(intro, R.id.tv_levelup);
        fillForm(form);
        assertTrue(form.findViewById(R.id.leave_updata).isEnabled());
        driver.click(form.findViewById(R.id.leave_updata));
        // Reads the first submitAudit request; the photo fields are checked only for being
        // non-empty.
        Map<String, String> sent = driver.server.requests("api/recommend/submitAudit").get(0).params;
        assertEquals("110000", sent.get("provinceId"));
        assertEquals("110100", sent.get("cityId"));
        assertTrue(sent.get("idCardFront").length() > 0 && sent.get("businessLicenseImg").length() > 0);
        // Picks the payment channel, then 支付宝, then types six digits on the keypad dialog. sheet
        // is captured before the digits so the test can check that the keypad closes after the
        // sixth.
        pressInDialog("云付通");
        pressInDialog("支付宝");
        Dialog sheet = ShadowDialog.getLatestDialog();
        pressInDialog("1", "2", "3", "4", "5", "6");
        assertFalse(sheet.isShowing());
        // The test never types this order number, so the app takes it from a server reply and
        // passes it on to appPay.
        assertEquals("RC20240601001", driver.server.requests("api/alipay/appPay").get(0).params.get("orderNum"));
        // the Alipay stand-in answers unpaid
        waitFor(() -> "支付失败".equals(toast()));
    }

    @Test
    public void resubmitAfterRejectedAudit() throws Exception {
        // The first argument prints the screen's texts if the assert fails.
        MyrecomentResultActivity result = (MyrecomentResultActivity) hub("3");
        assertTrue(shown(result), shown(result).contains("审核失败"));
        MyNewRecomentActivity form = open(result, "重新提交");
        fillForm(form);
        driver.click(form.findViewById(R.id.leave_updata));
        // A resubmission goes to editAudit rather than submitAudit and carries the name typed by
        // fillForm.
        assertEquals("张三", driver.server.requests("api/recommend/editAudit").get(0).params.get("name"));
        assertEquals(MainActivity.class, driver.follow(form).getClass());
    }

    @Test
    public void distributorStatusRenewalAndRecommender() throws Exception {
        Activity hub = hub("2");
        String shown = shown(hub);
        assertTrue(shown, shown.contains("我的推荐码：NB1234") && shown.contains("有效期至：2025-06-30")
                && shown.contains("我的推荐人：李四 13900139000"));
        driver.click(hub.findViewById(R.id.tv_renew));
        assertEquals("续费成功", toast());
        // info is requested twice, once when the hub opens and again after the renewal.
        assertEquals(2, driver.server.requests("api/recommend/info").size());
        driver.click(hub.findViewById(R.id.tv_update_recommend));
        // With the code field empty, the click only prompts; get(0) below, being NB9999, shows
        // that the empty attempt sent no updateRecommend request.
        assertEquals("请输入推荐人的推荐码", toast());
        type(hub, R.id.et_recom_code, "NB9999");
        driver.click(hub.findViewById(R.id.tv_update_recommend));
        assertEquals("NB9999", driver.server.requests("api/recommend/updateRecommend").get(0).params.get("recomCode"));
    }

    @Test
    public void membersDistributorsAndDetail() throws Exception {
        Activity hub = hub("2");
        assertTrue(shown(hub), shown(hub).contains("我推荐的会员（2）") && shown(hub).contains("我推荐的分销商（1）"));
        MemberListActivity members = open(hub, R.id.tv_member);
        assertTrue(shown(members), shown(members).contains("13700137000") && shown(members).contains("2024年05月"));
        RecyclerView rows = members.findViewById(R.id.recycler_content);
        // The first member row's ll_detail opens the detail screen, which asks getRecommendDetai
        // for accountId 21.
        driver.click(rows.getChildAt(0).findViewById(R.id.ll_detail));
        MemberDetailActivity detail = driver.follow(members);
        assertEquals("21", driver.server.requests("api/recommend/getRecommendDetai").get(0).params.get("accountId"));
        assertTrue(shown(detail), shown(detail).contains("推荐购买奖励"));

        MemberShopListActivity shops = open(hub, R.id.tv_shop);
        assertTrue(shown(shops), shown(shops).contains("13500135000"));
        type(shops, R.id.cet_search, "135");
        driver.settle();
        // Typing sends a second getDistributorList request (index 1, after the one made on
        // opening) with searchWord 135; settle lets it run first.
        assertEquals("135", driver.server.requests("api/recommend/getDistributorList").get(1).params.get("searchWord"));

        // a row of the embedded recommendation list opens the detail screen
        View row = ((RecyclerView) hub.findViewById(R.id.recycler_data)).getChildAt(0);
        // The row is tapped with raw events: a DOWN and an UP at the same point (5, 5) and the
        // same uptime, so no movement or delay separates them.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(MemberDetailActivity.class, driver.follow(hub).getClass());
    }
}
