/*
 * Copies the ad view's measured size into the owner, then into the reporter's event tracker, both
 * as express size and as bounds anchored at the origin.
 */
package com.pelvavik.plugin;

import android.view.View;

/**
 * A Runnable that measures the ad's view and updates the viewability metrics.
 */
public class MeasureRunnable implements Runnable {

    public final RewardVideoPage owner;

    public MeasureRunnable(RewardVideoPage adHolder) {
        this.owner = adHolder;
    }

    @Override
    public void run() {
        // Measure view dimensions
        View adView = this.owner.adView;
        // Without an adView, the previously stored measuredWidth and measuredHeight are kept and
        // still reported below; before a measure pass both read 0.
        if (adView != null) {
            this.owner.measuredWidth = adView.getMeasuredWidth();
            this.owner.measuredHeight = this.owner.adView.getMeasuredHeight();
        }

        // Update the event tracker's size and viewable bounds
        if (this.owner.reporter != null) {
            int width = this.owner.measuredWidth;
            int height = this.owner.measuredHeight;
            this.owner.reporter.eventTracker.expressWidth = width;
            this.owner.reporter.eventTracker.expressHeight = height;
            // Bounds span from the origin to the measured size, e.g. a 720x1280 view gives left 0,
            // top 0, right 720, bottom 1280.
            this.owner.reporter.eventTracker.metrics.boundsLeft = 0;
            this.owner.reporter.eventTracker.metrics.boundsTop = 0;
            this.owner.reporter.eventTracker.metrics.boundsRight = width;
            this.owner.reporter.eventTracker.metrics.boundsBottom = height;
        }
    }
}
