// Stand-in for the yxp permission util library (not served here): asks Android for runtime
// permissions from the screen in front and reports granted, partly granted, denied or rationale to
// the callback; when all are already granted it reports at once. init(Context) at app start lets it
// follow which activity is in front.
package com.yxp.permission.util.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private static final PermissionUtil INSTANCE = new PermissionUtil();
    private Context context;
    private Activity front;

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) {
                front = a;
            }

            public void onActivityPaused(Activity a) {
                if (front == a) front = null;
            }

            public void onActivityCreated(Activity a, Bundle b) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    public void request(String[] permissions, final PermissionResultCallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (context == null || ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callBack.onPermissionGranted();
            return;
        }
        final Activity activity = front;
        if (!(activity instanceof FragmentActivity)) {
            callBack.onPermissionDenied(missing.toArray(new String[0]));
            return;
        }
        PermissionFragment.request((FragmentActivity) activity, missing.toArray(new String[0]), (asked, results) -> {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            boolean rational = false;
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) granted.add(asked[i]);
                else {
                    denied.add(asked[i]);
                    rational |= ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i]);
                }
            }
            if (denied.isEmpty() && asked.length > 0) {
                callBack.onPermissionGranted();
                return;
            }
            if (!granted.isEmpty()) callBack.onPermissionGranted(granted.toArray(new String[0]));
            String[] refused = (denied.isEmpty() ? missing : denied).toArray(new String[0]);
            if (rational) callBack.onRationalShow(refused);
            else callBack.onPermissionDenied(refused);
        });
    }
}
