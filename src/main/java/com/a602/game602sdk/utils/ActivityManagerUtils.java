/*
 * Tracks game activities in the order of their most recent addActivity call, so the last entry is
 * what currentActivity returns, or null when the list is empty.
 */
package com.a602.game602sdk.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存游戏的Activity，最后加入的是当前Activity
 */
public class ActivityManagerUtils {

    private static ActivityManagerUtils activityManagerUtils;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagerUtils() {
    }

    public static ActivityManagerUtils getAppManager() {
        if (activityManagerUtils == null) {
            activityManagerUtils = new ActivityManagerUtils();
        }
        return activityManagerUtils;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity listed once and moves a re-added one to the end.
        activities.remove(activity);
        activities.add(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 结束保存的所有Activity
     */
    public void AppExit(Context context) {
        // Skips activities that are already finishing, then clears the list so currentActivity
        // returns null.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
