// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.splash;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface SplashAdListener extends CommonListener {
    void onSplashAdLoad(SplashAd splashAd);

    default void onAdShow() {
    }

    default void onAdExposure() {
    }

    default void onAdClicked() {
    }

    default void onAdTick(long millisUntilFinished) {
    }

    default void onAdClosed() {
    }
}
