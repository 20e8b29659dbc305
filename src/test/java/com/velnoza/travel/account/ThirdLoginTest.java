/*
 * Tests logins that start outside the app: WeChat and QQ, whose user id comes from the
 * stub.oauth.uid system property, and YunPay, simulated by building YunAuthorityActivity with the
 * extra the YunPay app returns. Each test checks the isExist or binding request the app sends, the
 * token and login flag in SPCache, the user row stored through LitePal, and the activity started
 * next. Swapping a server reply before the click sends the app down the first-login branch or the
 * refusal branch.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.my;
import static com.velnoza.travel.account.Flows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.authority.YunAuthorityActivity;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.BangDingPhoneActivity;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Third-party login (sign-in stand-in), YunPay authorization, binding a phone on a first third-party login. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM, so the uid is cleared here to keep one
        // test's value out of the next.
        System.clearProperty("stub.oauth.uid");
        driver.stop();
    }

    private LoginActivity2 openLogin() throws Exception {
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.tv_user_name));
        return driver.follow(main);
    }

    @Test
    public void weChatLoginOfAKnownAccount() throws Exception {
        // Set before the click; the WeChat login then sends it as openId.
        System.setProperty("stub.oauth.uid", "wx-1");
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_weixin_login));

        Map<String, String> sent = driver.server.requests("api/account/isExist").get(0).params;
        // loginType is 1 for the WeChat button; the tests below expect 2 for QQ and 4 for YunPay.
        assertEquals("1", sent.get("loginType"));
        assertEquals("wx-1", sent.get("openId"));
        // The account exists, so the token and user from the reply are saved with no phone-binding
        // step.
        assertEquals("tk-third", SPCache.getString("token", ""));
        assertEquals("小游", DataSupport.findFirst(UserInfo.DataBean.class).getNickName());
        MainActivity main = driver.follow(login);
        // Here initPos is read as a String. getStringExtra would return null if it had been put as
        // an int.
        assertEquals("0", main.getIntent().getStringExtra("initPos"));
    }

    @Test
    public void firstQqLoginBindsAPhone() throws Exception {
        System.setProperty("stub.oauth.uid", "qq-9");
        // A code 0 reply from isExist sends the app to the phone-binding page instead of finishing
        // the login.
        driver.server.reply("api/account/isExist", "{\"code\":0,\"msg\":\"请绑定手机号\"}");
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_qq_login));

        BangDingPhoneActivity bind = driver.follow(login);
        type(bind, R.id.tv_phone, "13800138000");
        driver.click(bind.findViewById(R.id.tv_send_code));
        // The binding code goes out with the number typed into tv_phone.
        assertEquals("13800138000", driver.server.requests("api/message/getBindingCode").get(0).params.get("phone"));
        type(bind, R.id.tv_phone_code, "5566");
        driver.click(bind.findViewById(R.id.tv_sure));

        Map<String, String> sent = driver.server.requests("api/account/bindingPhone").get(0).params;
        // The binding request repeats loginType 2 and the QQ openId from the first step, along
        // with the SMS code.
        assertEquals("2", sent.get("loginType"));
        assertEquals("qq-9", sent.get("openId"));
        assertEquals("5566", sent.get("messageCode"));
        assertEquals("tk-bind", SPCache.getString("token", ""));
        assertEquals("小游", DataSupport.findFirst(UserInfo.DataBean.class).getNickName());
        assertTrue(bind.isFinishing());
        driver.follow(bind);
    }

    @Test
    public void refusedYunPayAuthorizationShowsTheReason() throws Exception {
        // A code 0 reply to the authorization request makes the app show its msg as a toast and
        // stop, so authorizeLogin is never called.
        driver.server.reply("api/yunPay/gerYunPayAuthorize", "{\"code\":0,\"msg\":\"暂不可用\"}");
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_yun_login));
        assertEquals("暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests("api/yunPay/authorizeLogin").isEmpty());
    }

    @Test
    public void yunPayAuthorizationLogsIn() throws Exception {
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_yun_login));
        assertEquals(1, driver.server.requests("api/yunPay/gerYunPayAuthorize").size());
        // The authorization request goes out, then the install toast shows because no YunPay app
        // is present.
        assertEquals("请先安装云付通APP！", ShadowToast.getTextOfLatestToast());

        // What the YunPay app hands back after the user agrees.
        Intent back = new Intent().putExtra("data", "{\"code\":1,\"data\":\"{\\\"code\\\":\\\"auth-1\\\"}\"}");
        // Delivering the returned extra starts a chain of requests: authorizeLogin with code
        // auth-1, then isExist with loginType 4 and the YunPay openId. settle lets the whole chain
        // finish before the checks.
        YunAuthorityActivity authority = Robolectric.buildActivity(YunAuthorityActivity.class, back).setup().get();
        driver.settle();

        assertEquals("auth-1", driver.server.requests("api/yunPay/authorizeLogin").get(0).params.get("code"));
        Map<String, String> sent = driver.server.requests("api/account/isExist").get(0).params;
        assertEquals("4", sent.get("loginType"));
        assertEquals("yun-open-1", sent.get("openId"));
        assertEquals("tk-third", SPCache.getString("token", ""));
        // Besides the token, the login flag must now be true.
        assertTrue(SPCache.getBoolean("islogin", false));
        assertTrue(authority.isFinishing());
        // follow on the finished activity takes the activity it started after the login.
        driver.follow(authority);
    }
}
