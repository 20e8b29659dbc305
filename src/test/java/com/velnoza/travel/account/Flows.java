package com.velnoza.travel.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.fragment.MyFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

/** Steps the account tests share: the "my" tab, typing, clicking a text, answering a picker. */
class Flows {

    /** Starts the app and opens the "my" tab (MyFragment). */
    static Activity myTab(AppDriver driver) throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.rb_main_my));
        return main;
    }

    /** A view of the MyFragment shown in this MainActivity. */
    static View my(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no MyFragment");
    }

    static void type(Activity activity, int id, String text) {
        AppDriver.type(activity, id, text);
    }

    /** Clicks the first view under root whose text is the given one (or its clickable parent, as for a tab). */
    static void clickText(AppDriver driver, View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view with text " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        driver.click(view);
    }

    static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view under root, in view order, that matches. */
    static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks an entry of the pop-up chooser (camera or album) that is showing. */
    static void choose(AppDriver driver, String text) throws Exception {
        clickText(driver, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** Settles until the server has had this many requests to the path (an upload runs on its own threads). */
    static void awaitRequests(AppDriver driver, String path, int count) throws Exception {
        for (int i = 0; i < 100 && driver.server.requests(path).size() < count; i++) {
            driver.settle();
        }
    }

    /** Answers the camera or album the screen asked for with a small picture file. */
    static void pickPicture(AppDriver driver, Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        File file = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        driver.settle();
    }
}
