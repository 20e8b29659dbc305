// Stand-in for the yxp permission util library (not served here): a headless support Fragment that
// asks Android for runtime permissions and hands the answers back (onRequestPermissionsResult
// reaches fragments, so the calling screens need not forward it).
package com.yxp.permission.util.lib;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class PermissionFragment extends Fragment {

    public interface Result {
        void onResult(String[] permissions, int[] grantResults);
    }

    private Result result;

    public static void request(FragmentActivity activity, String[] permissions, Result result) {
        PermissionFragment f = new PermissionFragment();
        f.result = result;
        activity.getSupportFragmentManager().beginTransaction().add(f, null).commitNowAllowingStateLoss();
        f.requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (result != null) result.onResult(permissions, grantResults);
    }
}
