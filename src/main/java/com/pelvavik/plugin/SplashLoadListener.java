/*
 * Handles load results of the SDK splash ad for its owner. On success the ad is stored and given
 * an event listener before the owner's SplashCallback gets onSplashLoaded, so later events are
 * already forwarded. Load errors and timeouts both go to onError with 17 as the first argument,
 * the timeout with a fixed code and message.
 */
package com.pelvavik.plugin;

import com.tencent.klevin.ads.ad.SplashAd;

public class SplashLoadListener implements SplashAd.SplashAdLoadListener {

    public final KlevinSplashAd owner;

    public SplashLoadListener(KlevinSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Object object) {
        owner.splashAd = (SplashAd) object;
        if (owner.splashAd != null) {
            owner.splashAd.setListener(new KlevinSplashListener(owner));
        }
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onSplashLoaded(owner);
        }
    }

    @Override
    public void onAdLoadError(int code, String message) {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onError(17, code, message);
        }
    }

    @Override
    public void onTimeOut() {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onError(17, -1009001001, "time out");
        }
    }
}
