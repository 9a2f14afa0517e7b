/*
 * Process-wide singleton list of open BaseActivity screens, in the order they were created.
 * BaseActivity adds itself in onCreate and removes itself in onDestroy, so the last entry is the
 * most recently opened screen still alive.
 */
package com.milatec.frame.tool;

import com.milatec.frame.ui.BaseActivity;

import java.util.*;

/**
 * 打开中的界面，最后打开的在最后
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<BaseActivity<?, ?>> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(BaseActivity<?, ?> activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity<?, ?> activity) {
        activities.remove(activity);
    }

    public BaseActivity<?, ?> currentActivity() {
        // Returns null when no screen is open; ApiTool and UpdateManager use this method to find
        // where to show results.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void killActivity(Class<?> cls) {
        // The loop runs over a copy, so the list can change while it runs; only exact class
        // matches are finished, not subclasses.
        for (BaseActivity<?, ?> activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
