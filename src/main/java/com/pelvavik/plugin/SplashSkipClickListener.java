/*
 * Click handler bound to a SplashSkipController: it clears the controller's timer, then tells the
 * listener held by weak reference that the ad closed.
 */
package com.pelvavik.plugin;

import android.view.View;

/**
 * Skip button of the own splash: stops the countdown and closes the ad.
 */
public class SplashSkipClickListener implements View.OnClickListener {
    public final SplashSkipController controller;

    public SplashSkipClickListener(SplashSkipController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.timer != null) {
            // Passing null clears every pending callback and message on that handler, not just the
            // countdown.
            controller.timer.removeCallbacksAndMessages(null);
        }
        // If the reference is null or the listener was collected, no close is sent, though the
        // timer is still stopped.
        OwnSplashAdListener callback = controller.callbackRef != null ? (OwnSplashAdListener) controller.callbackRef.get() : null;
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
