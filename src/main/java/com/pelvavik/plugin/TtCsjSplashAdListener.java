package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Maps CSJ splash callbacks onto the owner's listener, which must be a SplashCallback.
 */
public class TtCsjSplashAdListener implements CSJSplashAd.SplashAdListener {

    public final TTSplashAdImpl owner;

    public TtCsjSplashAdListener(TTSplashAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        // A single show event is reported as both show and exposure.
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdShow();
            ((SplashCallback) owner.listener).onAdExposure();
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdClicked();
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        // Every close type is reported the same way, as a dismiss.
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdDismiss();
        }
    }
}
