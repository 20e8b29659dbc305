// Stand-in for EaseUI's runtime permission helper (not served here): the answer of a permission request.
package com.hyphenate.easeui.runtimepermissions;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
