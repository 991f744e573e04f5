package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

/**
 * Handles the close button. It notifies the cached listener, releases the event tracker, then
 * finishes the hosting activity.
 */
public class CloseClickListener implements View.OnClickListener {
    public final AdPageView owner;

    public CloseClickListener(AdPageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AdPageListener loadListener = owner.listener;
        if (loadListener != null) {
            AdPageConfig config = loadListener.config;
            // The lookup uses the page's cache key. If no listener is cached under it, no close is
            // reported.
            RewardVideoListener2 splashAdListener6 = AdHelper.getCachedSplashAd(config.cacheKey);
            if (splashAdListener6 != null) {
                splashAdListener6.onAdClosed();
            }
            AdCombiner combiner = config.combiner;
            if (combiner != null) {
                if (combiner.eventTracker != null) {
                    combiner.eventTracker.release();
                }
            }
            Activity activity = loadListener.config.activity;
            if (activity != null) {
                // Finishing comes last so the close callbacks run first.
                activity.finish();
            }
        }
    }
}
