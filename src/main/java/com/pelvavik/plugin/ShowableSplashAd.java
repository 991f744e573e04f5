package com.pelvavik.plugin;

import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.splash.SplashAd;

/**
 * Splash ad that exposes its eCPM and renders itself into a caller-supplied container.
 */
public interface ShowableSplashAd extends SplashAd, TouchOverlayHolder {
    int getEcpm();

    void showAd(ViewGroup container);
}
