package com.elsanix.myframe.views;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in front (BaseUI sets it in onResume).
 */
public class ActivityController {

    private static WeakReference<Activity> currentActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
