/*
 * Implements InterstitialListener with empty bodies, so a caller can hold it in place of a real
 * listener and invoke any callback without effect.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;

/**
 * Every callback does nothing, so events sent here are dropped.
 */
public class EmptyInterstitialListener implements InterstitialListener {
    @Override
    public void onError(int type, int code, String msg) {
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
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
}
