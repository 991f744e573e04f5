package com.pelvavik.plugin;

import android.view.View;

/**
 * A Runnable that measures the ad's view and updates the viewability metrics.
 */
public class MeasureRunnable implements Runnable {

    public final AdHolder2 owner;

    public MeasureRunnable(AdHolder2 adHolder) {
        this.owner = adHolder;
    }

    @Override
    public void run() {
        // Measure view dimensions
        View adView = this.owner.adView;
        if (adView != null) {
            this.owner.measuredWidth = adView.getMeasuredWidth();
            this.owner.measuredHeight = this.owner.adView.getMeasuredHeight();
        }

        // Update viewability metrics
        if (this.owner.metrics != null) {
            int width = this.owner.measuredWidth;
            int height = this.owner.measuredHeight;
            this.owner.metrics.width = width;
            this.owner.metrics.height = height;
            this.owner.metrics.left = 0;
            this.owner.metrics.top = 0;
            this.owner.metrics.right = width;
            this.owner.metrics.bottom = height;
        }
    }
}
