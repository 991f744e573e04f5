package com.pelvavik.plugin;

import android.view.View;

import java.util.List;

/**
 * Run on a shake in the activity it was made for: when the ad's container is the visible one
 * there, the ad's first shown click view is clicked.
 */
public class PendingVisibilityCheck implements CompletionCallback {
    public final AdVisibilityTracker tracker;
    public final String activityName;
    public final ShakeClickTarget request;

    public PendingVisibilityCheck(AdVisibilityTracker tracker, String activityName, ShakeClickTarget request) {
        this.tracker = tracker;
        this.activityName = activityName;
        this.request = request;
    }

    @Override
    public void onComplete() {
        List<View> containers = tracker.activityContainers.get(activityName);
        if (containers == null || containers.isEmpty()) {
            return;
        }
        View visible = tracker.findVisibleView(containers.size() - 1, containers);
        if (visible == null) {
            return;
        }
        Object data = visible.getTag(AdUtils.getResourceId("fusion_ad_sdk_container_data"));
        if (data != request.ad.adData || request.clickViews == null) {
            return;
        }
        for (Object item : request.clickViews) {
            View view = (View) item;
            if (view != null && view.isShown()) {
                view.performClick();
                return;
            }
        }
    }
}
