/*
 * Tests logging in from the "my" tab by password and by SMS code, the login screen's field checks,
 * a refused login, and the return to login after a 10086 reply. A login counts as successful by
 * the stored token, the islogin flag and the locally saved UserInfo row, and then by the
 * MainActivity the login screen starts.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.my;
import static com.velnoza.travel.account.Flows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Password login, SMS-code login, a 10086 reply leads to login and back to the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
     * Used while signed out, when tapping the user name on the "my" tab is expected to start the
     * login screen.
     */
    private LoginActivity2 openLogin() throws Exception {
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.tv_user_name));
        return driver.follow(main);
    }

    private void assertSignedIn(String token) {
        assertEquals(token, SPCache.getString("token", ""));
        assertTrue(SPCache.getBoolean("islogin", false));
        // The saved UserInfo row must carry the nickname 小游, so a login counts only once the
        // profile row has been stored as well.
        assertEquals("小游", DataSupport.findFirst(UserInfo.DataBean.class).getNickName());
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        LoginActivity2 login = openLogin();
        type(login, R.id.et_name, "traveler");
        type(login, R.id.et_psw, "abc123");
        driver.click(login.findViewById(R.id.tv_sure));

        Map<String, String> sent = driver.server.requests("api/account/login").get(0).params;
        assertEquals("traveler", sent.get("username"));
        // The password is never sent as typed; the request must carry its Md5Utils.encryptH hash.
        assertEquals(Md5Utils.encryptH("abc123"), sent.get("password"));
        assertSignedIn("tk-pwd");
        assertTrue(login.isFinishing());
        MainActivity main = driver.follow(login);
        // After login the app reopens MainActivity with initPos "0".
        assertEquals("0", main.getIntent().getStringExtra("initPos"));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity2 login = openLogin();
        driver.click(login.findViewById(R.id.tv_type_phone));
        type(login, R.id.et_login_phone, "13800138000");
        driver.click(login.findViewById(R.id.tv_sendcode));
        // The code request is signed with the hash of the phone number followed by "nb".
        assertEquals(Md5Utils.encryptH("13800138000nb"), driver.server.requests("api/message/getDynamicCode").get(0).params.get("sign"));
        type(login, R.id.et_login_phwps, "6688");
        driver.click(login.findViewById(R.id.tv_sure));

        assertEquals("6688", driver.server.requests("api/account/dynamicLogin").get(0).params.get("messageCode"));
        assertSignedIn("tk-sms");
        // follow fails unless the login screen started another activity.
        driver.follow(login);
    }

    @Test
    public void loginFieldChecksAndARefusal() throws Exception {
        LoginActivity2 login = openLogin();
        // The submit button stays disabled until both the name field and the password field have
        // text.
        assertFalse(login.findViewById(R.id.tv_sure).isEnabled());
        type(login, R.id.et_name, "traveler");
        assertFalse(login.findViewById(R.id.tv_sure).isEnabled());
        type(login, R.id.et_psw, "wrong1");
        assertTrue(login.findViewById(R.id.tv_sure).isEnabled());

        // Replaces the login reply for this test with code 0 and a message. The screen must then
        // show that message, stay open, store no login and request no account info.
        driver.server.reply("api/account/login", "{\"code\":0,\"msg\":\"密码错误\"}");
        driver.click(login.findViewById(R.id.tv_sure));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SPCache.getBoolean("islogin", false));
        assertTrue(driver.server.requests("api/center/getAccountInfo").isEmpty());
        assertFalse(login.isFinishing());

        driver.click(login.findViewById(R.id.tv_type_phone));
        // Switching to phone login disables submit again. A three-digit number is refused locally
        // with a toast, and no code request is sent.
        assertFalse(login.findViewById(R.id.tv_sure).isEnabled());
        type(login, R.id.et_login_phone, "123");
        driver.click(login.findViewById(R.id.tv_sendcode));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests("api/message/getDynamicCode").isEmpty());
    }

    @Test
    public void expiredSessionLeadsToLoginAndBackToMyTab() throws Exception {
        driver.signIn();
        Activity main = Flows.myTab(driver);
        // A 10086 code on the sign-in call must sign the user out, clearing the flag and the saved
        // UserInfo row, and open login tagged with loginType 10086.
        driver.server.reply("api/sign/signin", "{\"code\":10086,\"msg\":\"登录已过期\"}");
        driver.click(my(main, R.id.tv_sign));

        LoginActivity2 login = driver.follow(main);
        assertEquals("10086", login.getIntent().getStringExtra("loginType"));
        assertFalse(SPCache.getBoolean("islogin", true));
        assertNull(DataSupport.findFirst(UserInfo.DataBean.class));
        type(login, R.id.et_name, "traveler");
        type(login, R.id.et_psw, "abc123");
        driver.click(login.findViewById(R.id.tv_sure));

        assertSignedIn("tk-pwd");
        MainActivity back = driver.follow(login);
        // Logging in from that screen leads back to MainActivity with the "my" tab selected.
        assertTrue(((RadioButton) back.findViewById(R.id.rb_main_my)).isChecked());
    }
}
