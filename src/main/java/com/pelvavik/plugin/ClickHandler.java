package com.pelvavik.plugin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch and click listener of the own native ad's click views: keeps the touch-down point for the
 * tracking macros, runs the click action (NativeAdClickAction, whose click reset reports the click) and tells the
 * listener.
 */
public class ClickHandler implements View.OnTouchListener, View.OnClickListener {
    public final OwnNativeAd adView;
    public final ViewabilityMetrics adState;
    public final OwnNativeAdRequest adRequest;

    public ClickHandler(OwnNativeAd adView, ViewabilityMetrics adState, OwnNativeAdRequest adRequest) {
        this.adView = adView;
        this.adState = adState;
        this.adRequest = adRequest;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adView.eventTracker.setTouchPosition((long) event.getRawX(), (long) event.getRawY());
        }
        // Never consumes the event, so the click still follows.
        return false;
    }

    @Override
    public void onClick(View v) {
        new NativeAdClickAction(adView).onClick(v);
        OwnNativeAdListener listener = adRequest.listener;
        if (listener != null) {
            listener.onAdClicked(adView, v);
        }
    }
}
