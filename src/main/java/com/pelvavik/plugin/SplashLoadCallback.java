/*
 * Registered with the GroMore splash load. Each outcome reads owner.listener at call time, does
 * nothing when it is null, and casts it to SplashCallback.
 */
package com.pelvavik.plugin;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * GroMore splash load result to the candidate's listener, under code 18.
 */
public class SplashLoadCallback implements GMSplashAdLoadCallback {
    public final GroMoreSplashAd owner;

    public SplashLoadCallback(GroMoreSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // The GroMoreSplashAd wrapper itself is reported as the loaded ad.
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onSplashLoaded(owner);
        }
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onError(18, adError.code, adError.message);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout arrives as an ordinary onError with the shared SDK_REQUEST_TIME_OUT code and
        // message, so listeners tell it apart only by that code.
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onError(18, AdErrorCode.SDK_REQUEST_TIME_OUT.code, AdErrorCode.SDK_REQUEST_TIME_OUT.message);
        }
    }
}
