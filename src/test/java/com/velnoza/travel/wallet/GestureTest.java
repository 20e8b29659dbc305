/*
 * Tests the wallet's gesture lock: setting, closing and reopening it from pay settings, unlocking
 * the wallet with it, the wrong-try limit, and resetting it by SMS code. Patterns are drawn as raw
 * touch events on the 3x3 lock view. Requests are read from the driver's stub server, and any
 * account reply is set with reply before the screen that fetches it opens. The open, wallet, my,
 * shown, toast and type helpers come from WalletBase.
 */
package com.velnoza.travel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.chain.GuestureOpenActivity;
import com.velnoza.travel.ui.my.chain.ResetGuestActivity;
import com.velnoza.travel.ui.my.chain.SetsecretActivity;
import com.velnoza.travel.ui.my.chain.VerifyGesturePwdActivity;
import com.velnoza.travel.ui.my.chain.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GestureTest extends WalletBase {
    /**
     * This is the value that the set, close and open requests must carry after the pattern 0124 is
     * drawn.
     */
    static final String MD5_0124 = "a4bab3ce420ea5342f99b468206738eb";
    /**
     * An account reply with the gesture lock on; setting isOpenGestures to 0 gives the same
     * account with the lock off.
     */
    static final String LOCKED = "{\"code\":1,\"data\":{\"phone\":\"13800138000\",\"gesturesPassword\":\"" + MD5_0124 + "\",\"isOpenGestures\":1}}";

    /** Draws a pattern of nodes '0'..'8' on the 3x3 lock, after the last result has cleared. */
    private void draw(Activity screen, String pattern) throws InterruptedException {
        // Advance the main looper one second so the last pattern's result has cleared before the
        // next is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View lock = screen.findViewById(R.id.lock);
        // Node n sits at column n % 3 and row n / 3, and the touch goes to the centre of its cell;
        // on a 300-pixel-wide lock, node 5 is at (250, 150).
        float cell = lock.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        // The loop runs length + 1 times, and the index is clamped, so the UP repeats the last
        // node; "0124" gives DOWN 0, MOVE 1, MOVE 2, MOVE 4, UP 4.
        for (int i = 0; i <= pattern.length(); i++) {
            int node = pattern.charAt(Math.min(i, pattern.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares one timestamp; only the action and position change.
            lock.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell * (node % 3 + 0.5f), cell * (node / 3 + 0.5f), 0));
        }
        driver.settle();
    }

    @Test
    public void setTurnOffAndTurnOnGestureLock() throws Exception {
        Activity pay = open(wallet(), R.id.tv_custom_toolbar_right);
        GuestureOpenActivity settings = open(pay, R.id.rl_find_guest);
        assertTrue(shown(settings), shown(settings).contains("手势密码：未开通"));
        SetsecretActivity set = open(settings, R.id.tv_gesture_switch);
        draw(set, "0124");
        // The first draw only asks for the pattern again; a different second one is refused, and
        // the next 0124 still completes the set.
        assertEquals("再次输入手势密码", toast());
        draw(set, "0258");
        assertEquals("两次设置的密码不一致", toast());
        draw(set, "0124");
        assertEquals(MD5_0124, driver.server.requests("api/gestures/set").get(0).params.get("gestures"));
        assertTrue(set.isFinishing());

        // back on the settings, which fetch the account again
        driver.server.reply("api/center/getAccountInfo", LOCKED);
        settings = open(pay, R.id.rl_find_guest);
        assertTrue(shown(settings), shown(settings).contains("手势密码：已开通"));
        SetsecretActivity close = open(settings, R.id.tv_gesture_switch);
        draw(close, "0124");
        assertEquals(MD5_0124, driver.server.requests("api/gestures/close").get(0).params.get("gestures"));
        assertTrue(close.isFinishing());

        // Lock off but pattern kept, so the switch now goes through api/gestures/open.
        driver.server.reply("api/center/getAccountInfo", LOCKED.replace("\"isOpenGestures\":1", "\"isOpenGestures\":0"));
        SetsecretActivity reopen = open(open(pay, R.id.rl_find_guest), R.id.tv_gesture_switch);
        draw(reopen, "0124");
        assertEquals(MD5_0124, driver.server.requests("api/gestures/open").get(0).params.get("gestures"));
    }

    @Test
    public void unlockWalletWithGesture() throws Exception {
        driver.server.reply("api/center/getAccountInfo", LOCKED);
        // With the lock on, the My screen's wallet entry opens the verify screen rather than the
        // wallet.
        VerifyGesturePwdActivity verify = open(my(), R.id.tv_wallet);
        draw(verify, "0124");
        assertEquals("验证成功！", toast());
        assertEquals(WalletActivity.class, driver.follow(verify).getClass());
    }

    /** Fewer than 4 points is no try; the fifth wrong pattern signs the user out. */
    @Test
    public void fiveWrongPatternsSignOut() throws Exception {
        driver.server.reply("api/center/getAccountInfo", LOCKED);
        VerifyGesturePwdActivity verify = open(my(), R.id.tv_wallet);
        // Three nodes is refused as too short and does not use up a try.
        draw(verify, "012");
        assertEquals("至少连接4个点", toast());
        // Each wrong pattern counts the tries left down from 4 to 1 in the toast.
        for (int left = 4; left >= 1; left--) {
            draw(verify, "0125");
            assertEquals("密码错误，还可输入" + left + "次", toast());
        }
        draw(verify, "0125");
        // The fifth wrong try clears islogin; the default true makes a missing key fail.
        assertFalse(SPCache.getBoolean("islogin", true));
        assertEquals(MainActivity.class, driver.follow(verify).getClass());
    }

    @Test
    public void resetForgottenGestureBySms() throws Exception {
        driver.server.reply("api/center/getAccountInfo", LOCKED);
        VerifyGesturePwdActivity verify = open(my(), R.id.tv_wallet);
        ResetGuestActivity reset = open(verify, R.id.tv_forget_guesture);
        driver.click(reset.findViewById(R.id.tv_code_phone));
        // The code goes to the phone number from LOCKED.
        assertEquals("13800138000", driver.server.requests("api/message/getResetGesturesCode").get(0).params.get("phone"));
        type(reset, R.id.tv_code, "1234");
        driver.click(reset.findViewById(R.id.tv_sure));
        // The code 1234 is refused with a toast; 246810 opens the pattern screen.
        assertEquals("输入的验证码有误", toast());
        type(reset, R.id.tv_code, "246810");
        SetsecretActivity set = open(reset, R.id.tv_sure);
        draw(set, "0258");
        draw(set, "0258");
        Map<String, String> sent = driver.server.requests("api/gestures/reSet").get(0).params;
        assertEquals("246810", sent.get("messageCode"));
        // This is the value expected for 0258, drawn twice, sent along with the SMS code.
        assertEquals("83241188a22b7d05bd505118b2548723", sent.get("gestures"));
    }
}
