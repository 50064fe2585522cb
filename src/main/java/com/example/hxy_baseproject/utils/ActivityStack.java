/*
 * Keeps the open activities in one shared list, which BaseActivity adds to on create and removes
 * from on destroy, and can finish them all at once.
 */
package com.example.hxy_baseproject.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的Activity, 由BaseActivity加入和移出
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getScreenManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void clearAllActivity() {
        // The list is cleared before the activities finish and the loop walks a copy, so removals
        // made in onDestroy cannot disturb the iteration.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
