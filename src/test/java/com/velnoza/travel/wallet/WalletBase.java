package com.velnoza.travel.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Signed in on the stand-in server; reaches the wallet area the way a user does. */
abstract class WalletBase {
    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.signIn();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The app from its start, on tab 3 (我的). */
    Activity my() throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.rb_main_my));
        return main;
    }

    Activity wallet() throws Exception {
        return open(my(), R.id.tv_wallet);
    }

    /** Clicks the view and builds the screen that the click starts. */
    <T extends Activity> T open(Activity from, int id) throws Exception {
        driver.click(from.findViewById(id));
        return driver.follow(from);
    }

    <T extends Activity> T open(Activity from, String text) throws Exception {
        press(from.getWindow().getDecorView(), text);
        return driver.follow(from);
    }

    /** Clicks, in order, the shown views with these texts (keyboard keys, dialog buttons). */
    void press(View root, String... texts) throws InterruptedException {
        for (String text : texts) {
            View view = find(root, text);
            if (view == null) {
                throw new AssertionError("no view shows \"" + text + "\"");
            }
            driver.click(view);
        }
    }

    void pressInDialog(String... texts) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        press(dialog.getWindow().getDecorView(), texts);
    }

    static View find(View view, String text) {
        return AppDriver.find(view, text);
    }

    static void type(Activity activity, int id, String text) {
        AppDriver.type(activity, id, text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets a frame pass, so that lists the last reply filled are laid out, then reads the screen. */
    static String shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppDriver.texts(activity).toString();
    }
}
