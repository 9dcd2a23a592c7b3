/*
 * Records started activities as weak references so finishAllActivity can close every one still
 * alive without keeping finished screens in memory.
 */
package com.garvebex.schoolpapercommunication.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类
 */
public class AppManager {
    private static AppManager instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            // Skips references the garbage collector has cleared and activities that are already
            // finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied only here, after every live entry has been finished.
        activities.clear();
    }
}
