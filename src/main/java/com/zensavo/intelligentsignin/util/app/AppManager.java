/*
 * Tracks open activities in a static stack as callers add and remove them, and exposes the newest
 * one. On exit it finishes every tracked activity, then kills the process. The singleton is
 * created lazily, is not synchronized, and holds no state itself; all state is the static stack.
 */
package com.zensavo.intelligentsignin.util.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 管理：记录打开的页面，退出时全部关闭
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // No duplicate check is made, so adding the same activity twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 当前（最后打开的）Activity，没有时为 null
     */
    public Activity currentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // remove drops only the first matching entry, and finish is skipped when the activity
            // is already finishing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Iterating a copy keeps the loop unaffected by any change made to the stack while
        // activities finish.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有页面并结束进程
     */
    public void AppExit() {
        try {
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
