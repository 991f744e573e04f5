/*
 * Fetches a GDT splash in loadAd and draws it in onShowAd. onShowAd does nothing until loadAd has
 * set splashAd, and getAdType reports 2.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.qq.e.ads.splash.SplashAD;

/**
 * GDT splash: fetched at load time, shown into the overlay container at show time.
 */
public abstract class GdtSplashAdBase extends ReportingSplashAd {
    public SplashAD splashAd;

    public GdtSplashAdBase(Context context, AdData adData, TouchRecorderOverlay container, SplashCallback listener) {
        super(context, adData, container, listener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initGdtSdk(this.context, this.adData.appId);
        // The timeout is cast to int, dropping any fraction, and SDK events go to a
        // GdtSplashListener bound to this.
        this.splashAd = new SplashAD(getContext(), this.adData.placementId, new GdtSplashListener(this), (int) this.adData.loadTimeout);
        this.splashAd.fetchAdOnly();
    }

    @Override
    public void onShowAd() {
        if (this.splashAd != null) {
            this.splashAd.showAd(getAdContainer());
        }
    }

    @Override
    public Object getAdObject() {
        return this.splashAd;
    }

    @Override
    public int getAdType() {
        return 2;
    }
}
