package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

/**
 * Splash lifecycle callbacks from load through show, countdown ticks, click, skip and dismiss.
 */
public interface SplashCallback extends CommonListener {

    void onSplashLoaded(SplashAd ad);

    void onAdShow();

    void onADTick(long millisUntilFinished);

    void onAdClicked();

    void onAdDismiss();

    void onAdSkip();

    void onAdExposure();
}
