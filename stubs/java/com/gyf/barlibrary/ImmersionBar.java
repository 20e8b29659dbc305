// Stand-in for the ImmersionBar library (not served here): lays the activity's content under the
// status bar and applies the status bar colour (blended by barAlpha), full screen, hidden bars and
// keyboard resizing through the window flags.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private int statusColor = Color.TRANSPARENT, transformColor = Color.BLACK;
    private float alpha;
    private boolean fullScreen, keyboard;
    private BarHide hide;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** The colour the status bar colour is blended toward by barAlpha. */
    public ImmersionBar statusBarColorTransform(int colorRes) {
        transformColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar barAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusColor = Color.TRANSPARENT;
        alpha = 0;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        this.hide = hide;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboard = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (hide == BarHide.FLAG_HIDE_BAR) {
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Below API 21 this stub only makes the status bar translucent and drops the chosen
        // colour, whereas the ImmersionBar library on API 19 paints that colour with a view it
        // places under the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ColorUtils.blendARGB(statusColor, transformColor, alpha));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (keyboard) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getDecorView().setSystemUiVisibility(ui);
    }
}
