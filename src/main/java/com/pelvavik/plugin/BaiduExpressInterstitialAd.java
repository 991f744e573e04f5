/*
 * Wraps Baidu's express interstitial. loadAd initializes the SDK, then creates and loads the ad
 * with an adapter as its load listener. showAd, isValid, getAdObject and destroy act on that ad
 * object only after loadAd has created it.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

/**
 * Baidu express interstitial, reported as ad type 8.
 */
public class BaiduExpressInterstitialAd extends InterstitialAdBase {
    public ExpressInterstitialAd ad;

    public BaiduExpressInterstitialAd(Activity activity, AdData adData, InterstitialListener listener) {
        super(activity, adData, listener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initBaidu(context, adData.appId);
        ad = new ExpressInterstitialAd(getContext(), adData.placementId);
        ad.setLoadListener(new ExpressInterstitialAdapter(this));
        ad.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Without an activity, or before loadAd, the show request is dropped silently.
        if (activity != null && ad != null) {
            ad.show(activity);
        }
    }

    @Override
    public boolean isValid() {
        // Before loadAd, readiness falls back to the base class's check.
        return ad != null ? ad.isReady() : super.isValid();
    }

    @Override
    public Object getAdObject() {
        return ad;
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void destroy() {
        // The base class is cleaned up first, then the SDK ad if one was created.
        super.destroy();
        if (ad != null) {
            ad.destroy();
        }
    }
}
