// Stand-in for the yxp permission util library (not served here): the result callback of PermissionUtil.request.
package com.yxp.permission.util.lib.callback;

public interface PermissionResultCallBack {
    /** Every asked permission is granted. */
    void onPermissionGranted();

    /** Some were granted, others not: these are the granted ones. */
    void onPermissionGranted(String... permissions);

    /** Refused for good (no rationale to show). */
    void onPermissionDenied(String... permissions);

    /** Refused, and Android would let the app explain and ask again. */
    void onRationalShow(String... permissions);
}
