/*
 * Forwards the SDK's splash-screen interaction events to the SplashCallback held in the holder's
 * listener, skipping each one when that listener is null. Show end maps to dismiss and show errors
 * map to onError with scene code 10. The download-tips dialog events are ignored.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * KS 开屏广告事件监听器。
 */
public class KsSplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final KsSplashAd holder;

    public KsSplashAdListener(KsSplashAd holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        if (holder.listener != null) {
            ((SplashCallback) holder.listener).onAdClicked();
        }
    }

    @Override
    public void onAdShowEnd() {
        if (holder.listener != null) {
            ((SplashCallback) holder.listener).onAdDismiss();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        if (holder.listener != null) {
            ((SplashCallback) holder.listener).onError(10, code, msg);
        }
    }

    @Override
    public void onAdShowStart() {
        // A single show-start event raises both onAdShow and onAdExposure, in that order, so
        // exposure is never signalled separately from show.
        if (holder.listener != null) {
            ((SplashCallback) holder.listener).onAdShow();
            ((SplashCallback) holder.listener).onAdExposure();
        }
    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onSkippedAd() {
        if (holder.listener != null) {
            ((SplashCallback) holder.listener).onAdSkip();
        }
    }
}
