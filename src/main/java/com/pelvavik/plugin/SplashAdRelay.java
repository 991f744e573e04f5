/*
 * Show and click are also counted through AdHelper with this relay's adData, picker and candidate,
 * only for the best ad and before the caller hears of them. Exposure is gated the same way but is
 * not counted. Each forward reads callback into a local, skips the call when it is null, and casts
 * it to SplashCallback.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

/**
 * Per-candidate splash relay: load and error go to the picker, and show, tick, click, skip and
 * dismiss reach the caller only while isBestAd() holds.
 */
public class SplashAdRelay extends AbstractAdController implements SplashCallback {
    /**
     * Touch recorder shared with the candidate ad created alongside this relay; this class only
     * stores it.
     */
    public final TouchRecorderOverlay recorder;

    public SplashAdRelay(TouchRecorderOverlay recorder, int priority) {
        super(priority);
        this.recorder = recorder;
    }

    @Override
    public void onSplashLoaded(SplashAd ad) {
        // The ad argument is not used; reportResult is called without it.
        reportResult();
    }

    @Override
    public void onError(int type, int code, String message) {
        reportFailure(type, code, message);
    }

    @Override
    public void onAdShow() {
        if (isBestAd()) {
            // The impression is recorded before the callback runs, so a callback that throws
            // cannot stop it from being counted.
            AdHelper.reportImpression(AppContext.context, adData, picker, candidate);
            CommonListener listener = callback;
            if (listener != null) {
                ((SplashCallback) listener).onAdShow();
            }
        }
    }

    @Override
    public void onAdExposure() {
        if (isBestAd()) {
            CommonListener listener = callback;
            if (listener != null) {
                ((SplashCallback) listener).onAdExposure();
            }
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Ticks may arrive many times, and each one re-checks isBestAd before it is forwarded.
        if (isBestAd()) {
            CommonListener listener = callback;
            if (listener != null) {
                ((SplashCallback) listener).onADTick(millisUntilFinished);
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (isBestAd()) {
            AdHelper.reportClick(AppContext.context, adData, picker, candidate);
            CommonListener listener = callback;
            if (listener != null) {
                ((SplashCallback) listener).onAdClicked();
            }
        }
    }

    @Override
    public void onAdSkip() {
        if (isBestAd()) {
            CommonListener listener = callback;
            if (listener != null) {
                ((SplashCallback) listener).onAdSkip();
            }
        }
    }

    @Override
    public void onAdDismiss() {
        // A dismiss from a losing candidate is dropped, so it cannot close the caller's splash.
        if (isBestAd()) {
            CommonListener listener = callback;
            if (listener != null) {
                ((SplashCallback) listener).onAdDismiss();
            }
        }
    }
}
