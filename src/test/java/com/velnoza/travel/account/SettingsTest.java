/*
 * Tests the settings reached from the My tab's gear: binding and unbinding a YunPay account,
 * clearing the cache, the notification switch, logging out, and the about page's version check,
 * privacy link and share button. The YunPay answer is simulated by building YunAuthorityActivity
 * directly with the intent extra the YunPay app returns, then settling the driver and reading the
 * requests that followed. driver.server.reply swaps a server answer, which changes what later
 * screens see, such as a bound account or no newer version.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.clickText;
import static com.velnoza.travel.account.Flows.my;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.authority.YunAuthorityActivity;
import com.velnoza.travel.tool.CacheUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.my.chain.AboutNiuBaiActivity;
import com.velnoza.travel.ui.my.chain.AppSettingActivity;
import com.velnoza.travel.ui.my.chain.ThirdLoginManageActivity;
import com.velnoza.travel.ui.my.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** Linked YunPay account, settings (cache, notifications, log out), about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Rebuilt for each test; only the tests that call signIn run signed in.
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
     * Does not sign in; callers that need an account call driver.signIn first.
     */
    private AppSettingActivity openSettings() throws Exception {
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.img_settings));
        return driver.follow(main);
    }

    /**
     * Clicks the view with the given text in the most recent dialog, such as its confirm button.
     */
    private void confirmDialog(String text) throws Exception {
        clickText(driver, ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The YunPay app (absent here) comes back to the app with the user's authorization. */
    private YunAuthorityActivity yunPayAnswers() throws Exception {
        // The data extra is JSON whose own data field is a JSON string that holds the code auth-1,
        // hence the double escaping.
        Intent back = new Intent().putExtra("data", "{\"code\":1,\"data\":\"{\\\"code\\\":\\\"auth-1\\\"}\"}");
        // setup takes the activity through its start so it handles the extra; settle then lets the
        // requests that follow complete.
        YunAuthorityActivity authority = Robolectric.buildActivity(YunAuthorityActivity.class, back).setup().get();
        driver.settle();
        return authority;
    }

    @Test
    public void bindAndUnbindYunPay() throws Exception {
        driver.signIn();
        AppSettingActivity settings = openSettings();
        driver.click(settings.findViewById(R.id.rl_third_login));
        ThirdLoginManageActivity manage = driver.follow(settings);
        assertEquals("未绑定", ((TextView) manage.findViewById(R.id.tv_yunpay_state)).getText().toString());
        driver.click(manage.findViewById(R.id.rl_yunpay));
        // Tapping the row first asks the server for authorization. The YunPay app is not installed
        // here, so the install toast follows.
        assertEquals(1, driver.server.requests("api/yunPay/gerYunPayAuthorize").size());
        assertEquals("请先安装云付通APP！", ShadowToast.getTextOfLatestToast());

        YunAuthorityActivity bind = yunPayAnswers();
        Map<String, String> sent = driver.server.requests("api/bindingAccount/binding").get(0).params;
        // Binding sends type 4, the same value ThirdLoginTest expects as loginType for YunPay
        // login.
        assertEquals("4", sent.get("type"));
        assertEquals("yun-open-1", sent.get("openId"));
        assertEquals("test-token", sent.get("token"));
        assertTrue(bind.isFinishing());

        // The stored account reply is read and its empty yunPay field set to yun-open-1, so the
        // next account fetch reports a bound account. replace changes nothing if the file's text
        // isn't exactly "yunPay":"".
        String account = new String(Files.readAllBytes(Paths.get("src/test/resources/data/api/center/getAccountInfo.json")), "UTF-8");
        driver.server.reply("api/center/getAccountInfo", account.replace("\"yunPay\":\"\"", "\"yunPay\":\"yun-open-1\""));
        // The manager is opened again so it reads the swapped account reply.
        driver.click(settings.findViewById(R.id.rl_third_login));
        manage = driver.follow(settings);
        assertEquals("已绑定", ((TextView) manage.findViewById(R.id.tv_yunpay_state)).getText().toString());
        // With the account bound, the same YunPay answer now leads to untie instead of binding.
        YunAuthorityActivity untie = yunPayAnswers();
        assertEquals("yun-open-1", driver.server.requests("api/bindingAccount/untie").get(0).params.get("openId"));
        assertTrue(untie.isFinishing());
        // follow on the finished activity takes the activity it started.
        driver.follow(untie);
    }

    @Test
    public void clearCacheSwitchNotificationsAndLogOut() throws Exception {
        driver.signIn();
        // A 4096-byte file in the app cache makes the size label read 4 KB (4096 / 1024).
        File junk = new File(CacheUtils.getApplicationCache(RuntimeEnvironment.getApplication()), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        AppSettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_clear);
        assertEquals("4 KB", size.getText().toString());
        // Clearing needs the dialog's confirm button; after it the file is gone and the label
        // reads 0 KB.
        driver.click(settings.findViewById(R.id.re_clear));
        confirmDialog("确定");
        assertFalse(junk.exists());
        assertEquals("0 KB", size.getText().toString());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        driver.click(settings.findViewById(R.id.rl_message));
        // After one click, the switch image is expected to be created from the pressed-switch
        // resource.
        assertEquals(R.mipmap.ic_general_switch_pressed,
                shadowOf(((ImageView) settings.findViewById(R.id.img_message)).getDrawable()).getCreatedFromResId());

        driver.click(settings.findViewById(R.id.rl_loginout));
        // Logging out sets islogin to false, stores an empty token (a missing key would return the
        // null default), deletes the stored user row and finishes settings.
        assertFalse(SPCache.getBoolean("islogin", true));
        assertEquals("", SPCache.getString("token", null));
        assertNull(DataSupport.findFirst(UserInfo.DataBean.class));
        assertTrue(settings.isFinishing());
        driver.follow(settings);
    }

    @Test
    public void aboutVersionCheckLegalPagesAndShare() throws Exception {
        // No sign-in, so the about page and the share button run signed out.
        AppSettingActivity settings = openSettings();
        driver.click(settings.findViewById(R.id.rl_new_band));
        AboutNiuBaiActivity about = driver.follow(settings);
        assertEquals("版本号:3.1.2", ((TextView) about.findViewById(R.id.tv_code)).getText().toString());

        driver.click(about.findViewById(R.id.rl_user_phone));
        // The version check sends versionNum 3102, and the update notes from the reply appear in
        // the dialog.
        assertEquals("3102", driver.server.requests("api/appInfo/getAppVersion").get(0).params.get("versionNum"));
        assertNotNull(Flows.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复已知问题"));
        confirmDialog("立即更新");
        // The update button opens an ACTION_VIEW intent for the server base plus app.apk, so the
        // URL follows whatever base the driver's server has.
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(driver.server.base() + "app.apk", download.getDataString());

        // With state 0 in the reply, the same row only shows the up-to-date toast.
        driver.server.reply("api/appInfo/getAppVersion", "{\"code\":1,\"data\":{\"state\":\"0\"}}");
        driver.click(about.findViewById(R.id.rl_user_phone));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        driver.click(about.findViewById(R.id.lv_secrete));
        // The privacy link passes its title in a Bundle extra named bundle.
        assertEquals("隐私政策", shadowOf(about).getNextStartedActivity().getBundleExtra("bundle").getString("title"));

        // Sharing while signed out: the share stand-in reports failure and the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The only check is that this click does not close the about page.
        driver.click(about.getIvRight());
        assertFalse(about.isFinishing());
    }
}
