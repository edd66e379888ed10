/*
 * A process-wide list of live activities that callers fill with addActivity and empty with
 * removeActivity; contains reports whether one of a given class is registered.
 */
package com.galrelio.util.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建且未销毁的 Activity，按创建顺序
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean contains(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            // Exact class comparison, so a subclass of clazz does not count.
            if (activity.getClass() == clazz) return true;
        }
        return false;
    }
}
