/*
 * Relays JAD splash callbacks to the SplashAdapter's SplashCallback. ad.listener is read on each
 * event, and nothing happens while it is null. Load and render failures both use ad type 19 and
 * replace the SDK message with SDK_NO_AD_MATCH's message.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.splash.JADSplashListener;

/**
 * JD (JAD SDK) splash events to the SplashAdapter's listener, as JadAdListener does for code 14:
 * loaded is reported once the view has rendered.
 */
public class JdSplashAdListener implements JADSplashListener {
    public final SplashAdapter ad;

    public JdSplashAdListener(SplashAdapter ad) {
        this.ad = ad;
    }

    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onLoadFailure(int code, String message) {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onError(19, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        // A null rendered view is ignored: no loaded or error event is sent, and ad.view keeps its
        // previous value.
        if (ad.listener == null || view == null) {
            return;
        }
        // The view is stored before onSplashLoaded, so the listener can use it at once.
        ad.view = view;
        ((SplashCallback) ad.listener).onSplashLoaded(ad);
    }

    @Override
    public void onRenderFailure(int code, String message) {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onError(19, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onExposure() {
        // One exposure produces two calls, onAdShow and then onAdExposure, in that order.
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onAdShow();
            ((SplashCallback) ad.listener).onAdExposure();
        }
    }

    @Override
    public void onClick() {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onAdClicked();
        }
    }

    @Override
    public void onClose() {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onAdDismiss();
        }
    }
}
