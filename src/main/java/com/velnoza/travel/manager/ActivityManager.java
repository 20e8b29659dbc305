/*
 * Process-wide singleton stack of open activities; screens register on create and unregister on
 * destroy, and finishAllActivity closes whatever remains.
 */
package com.velnoza.travel.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理：打开的界面都登记在这里，便于一次关闭全部
 */
public class ActivityManager {

    public static String packageName = "com.velnoza.travel";

    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // finish() does not run onDestroy synchronously, so removeActivity does not alter the
        // stack while this loop iterates.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here so later removeActivity calls find nothing left to remove.
        activityStack.clear();
    }
}
