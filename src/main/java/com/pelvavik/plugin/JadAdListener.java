/*
 * Maps splash SDK callbacks onto the adapter's SplashCallback. Load and render failures become
 * errors for ad type 14, carrying the SDK code but a fixed no-match message. Exposure reports both
 * show and exposure. A successful render stores the view on the adapter before signalling that the
 * splash is loaded. A load success reports nothing, so "loaded" means "rendered" here.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.imp.JadListener;

public class JadAdListener implements JadListener {

    public final JdSplashAdAdapter ad;

    public JadAdListener(JdSplashAdAdapter ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoadSuccess() {
    }

    @Override
    public void onAdLoadFailed(int errorCode, String errorMsg) {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onError(14, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onAdExposure() {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onAdShow();
            ((SplashCallback) ad.listener).onAdExposure();
        }
    }

    @Override
    public void onAdClicked() {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onAdDismiss();
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // A null view is dropped silently, so no loaded or error callback follows.
        if (ad.listener == null || view == null) {
            return;
        }
        ad.view = view;
        ((SplashCallback) ad.listener).onSplashLoaded(ad);
    }

    @Override
    public void onAdRenderFailed(int errorCode, String errorMessage) {
        if (ad.listener != null) {
            ((SplashCallback) ad.listener).onError(14, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }
}
