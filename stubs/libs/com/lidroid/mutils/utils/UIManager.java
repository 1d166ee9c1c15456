// Stand-in for the mutils library: stack of the open activities, so screens can be finished by class or all at once.
package com.lidroid.mutils.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UIManager {
    private static UIManager instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static UIManager getInstance() {
        if (instance == null) {
            instance = new UIManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes and forgets every open activity of that class.
     */
    public void popActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void popAllActivity() {
        List<Activity> all = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
