package com.pelvavik.plugin;

import android.app.Activity;

/**
 * The top activity, as ActivityTracker sees it through the activity lifecycle callbacks.
 */
public class TopActivityHolder {
    public static ActivityTracker tracker;

    // ActivityTracker keeps the most recent activity first.
    public static Activity getTopActivity() {
        ActivityTracker current = tracker;
        if (current == null || current.activityStack.isEmpty()) {
            return null;
        }
        return (Activity) current.activityStack.getFirst();
    }
}
