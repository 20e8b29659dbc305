/*
 * Covers the three ways a password is set (registering, resetting a forgotten one and changing it
 * from settings) and the format checks made before anything is sent. Each flow fills fields with
 * Flows.type and clicks confirm. The recorded parameters are compared with Md5Utils.encryptH of
 * the typed text, so the tests expect the app to hash with that helper. openLogin reaches the
 * login page signed out through the My tab's name label. openChangePassword signs in and goes
 * through settings. passwordRules uses one driver for both the register page and the settings
 * page.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.my;
import static com.velnoza.travel.account.Flows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.ui.home.chain.ForgetPwdActivity;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.home.chain.RegistActivity;
import com.velnoza.travel.ui.my.chain.AppSettingActivity;
import com.velnoza.travel.ui.my.chain.LoginPwsSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Register, reset a forgotten password, change the login password, and the password rule they share. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Rebuilt for each test and never signed in by setUp, so tests start signed out.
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
     * A fresh driver has not signed in here, and clicking the user-name label leads to the login
     * activity that follow returns.
     */
    private LoginActivity2 openLogin() throws Exception {
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.tv_user_name));
        return driver.follow(main);
    }

    /**
     * Signs in, then goes from the My tab to the settings gear and on to the password row, each
     * follow taking the activity the previous click started.
     */
    private LoginPwsSettingActivity openChangePassword() throws Exception {
        driver.signIn();
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.img_settings));
        AppSettingActivity settings = driver.follow(main);
        driver.click(settings.findViewById(R.id.rl_pws_setting));
        return driver.follow(settings);
    }

    @Test
    public void register() throws Exception {
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_regist));
        RegistActivity regist = driver.follow(login);
        type(regist, R.id.et_name, "13900139000");
        // The code request uses the number already in et_name, so the phone has to be typed before
        // tapping send.
        driver.click(regist.findViewById(R.id.tv_sendcode));
        assertEquals("13900139000", driver.server.requests("api/message/getRegisterCode").get(0).params.get("phone"));
        type(regist, R.id.et_phone_psws, "1234");
        type(regist, R.id.et_psw, "trip2019");
        // With cb_agreed unticked, confirming shows the agreement toast and sends no register
        // request. Ticking it and confirming again goes through.
        driver.click(regist.findViewById(R.id.tv_sure));
        assertEquals("请先阅读并同意注册协议", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests("api/account/register").isEmpty());
        driver.click(regist.findViewById(R.id.cb_agreed));
        driver.click(regist.findViewById(R.id.tv_sure));

        Map<String, String> sent = driver.server.requests("api/account/register").get(0).params;
        assertEquals("13900139000", sent.get("phone"));
        // The password parameter holds the encryptH hash, not trip2019 itself.
        assertEquals(Md5Utils.encryptH("trip2019"), sent.get("password"));
        assertEquals("1234", sent.get("smsCode"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(regist.isFinishing());
        MainActivity main = driver.follow(regist);
        // The main activity gets initPos as an int. With -1 as the default, a missing or
        // differently typed extra fails the check.
        assertEquals(0, main.getIntent().getIntExtra("initPos", -1));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = driver.follow(login);
        type(forget, R.id.phone_cet, "13800138000");
        driver.click(forget.findViewById(R.id.tv_phone_sendcode));
        // Only the number of find-password code requests is checked, not their parameters.
        assertEquals(1, driver.server.requests("api/message/getFindPasswordCode").size());
        type(forget, R.id.phone_pws_cet, "4321");
        type(forget, R.id.phone_new_pwd_cet, "newpass1");
        driver.click(forget.findViewById(R.id.tv_sure));

        Map<String, String> sent = driver.server.requests("api/account/updatePsd").get(0).params;
        // The reset sends the code as messageCode, where registration used smsCode, and the new
        // password hashed as newPassWord.
        assertEquals("4321", sent.get("messageCode"));
        assertEquals(Md5Utils.encryptH("newpass1"), sent.get("newPassWord"));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        LoginPwsSettingActivity change = openChangePassword();
        type(change, R.id.et_oldpws, "abc123");
        type(change, R.id.et_newpws, "xyz789");
        type(change, R.id.et_againpws, "xyz789");
        driver.click(change.findViewById(R.id.tv_sure));

        Map<String, String> sent = driver.server.requests("api/center/updatePsd").get(0).params;
        // The old and new passwords are both sent hashed; the repeated entry is not among the
        // checked parameters.
        assertEquals(Md5Utils.encryptH("abc123"), sent.get("oldPassWord"));
        assertEquals(Md5Utils.encryptH("xyz789"), sent.get("newPassWord"));
        assertTrue(change.isFinishing());
    }

    /** Digits only, letters only or too short is refused before anything is sent; so is a mismatch. */
    @Test
    public void passwordRules() throws Exception {
        // The agreement box is ticked first, so the agreement check cannot be what refuses the
        // password below.
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_regist));
        RegistActivity regist = driver.follow(login);
        driver.click(regist.findViewById(R.id.cb_agreed));
        type(regist, R.id.et_name, "13900139000");
        type(regist, R.id.et_phone_psws, "1234");
        // onlyletters has no digit, so the format toast shows and no register request is sent.
        type(regist, R.id.et_psw, "onlyletters");
        driver.click(regist.findViewById(R.id.tv_sure));
        assertEquals("密码格式错误请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests("api/account/register").isEmpty());

        // Signs in and opens a new My tab on the same driver while the register page is still
        // open.
        LoginPwsSettingActivity change = openChangePassword();
        type(change, R.id.et_oldpws, "abc123");
        // 12345678 is digits only, and abc12 below is five characters, under the six in the
        // toast's 6-to-16 rule; both give the format toast.
        type(change, R.id.et_newpws, "12345678");
        type(change, R.id.et_againpws, "12345678");
        driver.click(change.findViewById(R.id.tv_sure));
        assertEquals("新密码格式错误，请输入6到16位数字密码组合", ShadowToast.getTextOfLatestToast());
        // Only the new-password field is retyped, and the repeat field keeps 12345678.
        type(change, R.id.et_newpws, "abc12");
        driver.click(change.findViewById(R.id.tv_sure));
        assertEquals("新密码格式错误，请输入6到16位数字密码组合", ShadowToast.getTextOfLatestToast());
        // abc123x fits the format but differs from the repeated 12345678, so the mismatch toast
        // shows instead.
        type(change, R.id.et_newpws, "abc123x");
        driver.click(change.findViewById(R.id.tv_sure));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the three attempts sent updatePsd, and the page stays open.
        assertTrue(driver.server.requests("api/center/updatePsd").isEmpty());
        assertFalse(change.isFinishing());
    }
}
