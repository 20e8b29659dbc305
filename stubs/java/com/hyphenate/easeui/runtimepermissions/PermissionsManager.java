// Stand-in for EaseUI's runtime permission helper (not served here): asks Android for every
// permission the app's manifest declares that is not yet granted, then reports onGranted, or
// onDenied with the first refused one; when all are already granted it reports at once.
// The request itself goes through the yxp stand-in's headless fragment.
package com.hyphenate.easeui.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.yxp.permission.util.lib.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, final PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            String[] declared = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (declared != null) {
                for (String p : declared) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            action.onDenied(missing.get(0));
            return;
        }
        PermissionFragment.request((FragmentActivity) activity, missing.toArray(new String[0]), (asked, results) -> {
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    action.onDenied(asked[i]);
                    return;
                }
            }
            if (asked.length == 0) action.onDenied(missing.get(0));
            else action.onGranted();
        });
    }
}
