package com.velnoza.travel.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small lookups shared by this area's tests. */
final class Ui {

    /** The first shown TextView under root whose text is exactly this, or null. */
    static TextView text(View root, String text) {
        return root == null ? null : AppDriver.find(root, text);
    }

    static TextView text(Activity activity, String text) {
        return AppDriver.find(activity, text);
    }

    /** Taps the view, or its nearest ancestor that listens for clicks, as a finger would. */
    static void tap(AppDriver driver, View view) throws InterruptedException {
        if (view == null) {
            throw new AssertionError("nothing to tap");
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        driver.click(view);
    }

    static void tap(AppDriver driver, Activity activity, String text) throws InterruptedException {
        tap(driver, text(activity, text));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The root view of the activity's fragment with this simple class name. */
    static View fragmentView(Activity activity, String simpleName) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + simpleName);
    }

    /** The intent of the activity the app last asked to start, or null. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(from).getNextStartedActivity();
    }

    static String startedClass(Activity from) {
        Intent intent = started(from);
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
