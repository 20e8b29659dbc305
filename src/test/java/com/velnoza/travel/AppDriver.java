package com.velnoza.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.WelcomeActivity;
import com.velnoza.travel.ui.my.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * Runs the app the way a user does: the stand-in server on a data folder, the launcher activity,
 * and each screen the app starts, built from the intent the app sent.
 */
public class AppDriver {

    public final StubServer server;
    private final File dataDir;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public AppDriver(String dataDir) throws Exception {
        // Each test is a new start of the app: screens of earlier tests in this JVM must not
        // receive its events and broadcasts.
        for (Field f : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                LocalBroadcastManager.class.getDeclaredField("mInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        this.dataDir = new File(dataDir);
        server = new StubServer(this.dataDir);
        System.setProperty("api.base.url", server.base());
    }

    /** Test data under src/test/resources/data. */
    public AppDriver() throws Exception {
        this("src/test/resources/data");
    }

    /** Destroys the screens it started (so they let go of EventBus and receivers) and stops the server. */
    public void stop() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        server.stop();
    }

    /** Builds and shows an activity; stop() destroys it. */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs what is queued on the main thread until the server has answered all and had no new request for a while. */
    public void settle() throws InterruptedException {
        int quiet = 0;
        int seen = -1;
        for (int i = 0; i < 100 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            int now = server.requests().size();
            quiet = now == seen && !server.busy() ? quiet + 1 : 0;
            seen = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a signed-in user as the login screen does: token and islogin, and the UserInfo row
     * from the data folder's api/center/getAccountInfo.json.
     */
    public void signIn() throws Exception {
        SPCache.putString("token", "test-token");
        SPCache.putBoolean("islogin", true);
        File file = new File(dataDir, "api/center/getAccountInfo.json");
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        new Gson().fromJson(json, UserInfo.class).getData().save();
    }

    /** Starts the launcher activity, lets its delay pass and follows it to the next screen. */
    public Activity startApp(boolean firstOpen) throws Exception {
        SPCache.putBoolean("FIRST_OPEN", firstOpen);
        Activity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(welcome);
    }

    /** Builds and shows the activity that the app last asked to start. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        T next = (T) start(cls, intent);
        settle();
        return next;
    }

    public void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** The first shown TextView under root whose text is exactly this, or null. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Types into a text field, as the keyboard would. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every text shown on the screen (within its bounds), in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
