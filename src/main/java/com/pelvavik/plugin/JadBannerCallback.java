/*
 * Relays JadListener callbacks for one JadBannerAdapter to its BannerCallback, using ad type 14
 * for errors. The rendered view is stored on the adapter, and getAdView and the click report later
 * read it from there.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * JD (jad) banner events to the ad's BannerCallback. The banner counts as loaded once its view is
 * rendered; events arriving with no listener are dropped.
 */
public class JadBannerCallback implements JadListener {
    public final JadBannerAdapter owner;

    public JadBannerCallback(JadBannerAdapter owner) {
        this.owner = owner;
    }

    /**
     * Nothing is reported here. Loading completes only through onAdRenderSuccess.
     */
    @Override
    public void onAdLoadSuccess() {
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        // The SDK's message is discarded. The caller gets SDK_NO_AD_MATCH's message with the SDK's
        // code, and render failures below do the same.
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onError(14, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // The view is stored before onAdLoad fires, so a listener that calls getAdView inside
        // onAdLoad gets the rendered view instead of null.
        this.owner.adView = view;
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdLoad(this.owner);
        }
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onError(14, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onAdClicked() {
        CommonListener listener = this.owner.listener;
        // The view passed is whatever the last successful render stored. It is null if no render
        // has succeeded.
        if (listener != null) {
            ((BannerCallback) listener).onAdClick(this.owner.adView);
        }
    }

    @Override
    public void onAdExposure() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdShow();
        }
    }

    @Override
    public void onAdDismissed() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdClose();
        }
    }
}
