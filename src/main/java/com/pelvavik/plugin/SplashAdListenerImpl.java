/*
 * Forwards splash events from GroMoreSplashAd's SDK ad to its SplashCallback, and forwards each
 * event only when a listener is set.
 */
package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

public class SplashAdListenerImpl implements GMSplashAdListener {

    public final GroMoreSplashAd owner;

    public SplashAdListenerImpl(GroMoreSplashAd groMoreAdLoader) {
        owner = groMoreAdLoader;
    }

    public void onAdShow() {
        // A single show event is reported twice, first as a show and then as an exposure.
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdShow();
            ((SplashCallback) owner.listener).onAdExposure();
        }
    }

    public void onAdShowFail(@NonNull AdError adError) {
        // Show failures carry 18 as the first argument plus the SDK's own error code and message.
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onError(18, adError.code, adError.message);
        }
    }

    public void onAdSkip() {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdSkip();
        }
    }

    public void onAdClicked() {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdClicked();
        }
    }

    public void onAdDismiss() {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onAdDismiss();
        }
    }
}
