package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.splash.SplashAd2;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;

/**
 * The listener of a preload (AdLoadRunnable): the load fills the caches, nothing is shown, so
 * every callback is ignored.
 */
public class PreloadAdListener implements SplashAd2Listener {

    @Override
    public void onSplashAdLoad(SplashAd2 splashAd) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onError(int type, int code, String msg) {
    }
}
