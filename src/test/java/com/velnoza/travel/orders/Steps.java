package com.velnoza.travel.orders;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/** Ways in and small helpers shared by the order and payment tests. */
class Steps {

    /** Signs in, starts the app as a returning user and taps an entry of the 我的 tab. */
    static <T extends Activity> T fromMy(AppDriver driver, int entryId) throws Exception {
        driver.signIn();
        Activity main = driver.startApp(false);
        tap(driver, main.findViewById(R.id.rb_main_my));
        tap(driver, main.findViewById(entryId));
        return driver.follow(main);
    }

    /** The screen the app went to next, checked to be cls and to show text. */
    static void shows(AppDriver driver, Activity from, Class<?> cls, String text) throws Exception {
        Activity next = driver.follow(from);
        if (!cls.isInstance(next) || !AppDriver.texts(next).contains(text)) {
            throw new AssertionError(next.getClass().getSimpleName() + " " + AppDriver.texts(next));
        }
    }

    /** Taps a view as a user can: only one that is shown. */
    static void tap(AppDriver driver, View view) throws InterruptedException {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        driver.click(view);
    }

    /** The first shown view under root whose text is exactly text. */
    static View text(View root, String text) {
        return AppDriver.find(root, text);
    }

    /** Every shown text under root, in view order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static View text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Lets a second pass, so a button tapped again is not taken for a double tap. */
    static void later() throws InterruptedException {
        Thread.sleep(1100);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types a six-digit pay password on the pay dialog's keyboard. */
    static void typePassword(AppDriver driver, String digits) throws InterruptedException {
        View keyboard = dialog().findViewById(R.id.Keyboard_pay);
        for (char c : digits.toCharArray()) {
            text(keyboard, String.valueOf(c)).performClick();
        }
        driver.settle();
    }

    /** The parameters of the last request to path. */
    static Map<String, String> last(AppDriver driver, String path) {
        List<StubServer.Request> requests = driver.server.requests(path);
        return requests.get(requests.size() - 1).params;
    }

    /** The row of the open wallet dialog that is named name. */
    static View row(String name) {
        return (View) text(dialog().getWindow().getDecorView(), name).getParent();
    }
}
