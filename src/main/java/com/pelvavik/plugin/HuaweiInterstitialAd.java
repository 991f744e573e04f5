package com.pelvavik.plugin;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.InterstitialAd;

public class HuaweiInterstitialAd extends InterstitialAdBase {

    public InterstitialAd interstitialAd;

    public HuaweiInterstitialAd(Activity activity, AdData adData, InterstitialListener listener) {
        super(activity, adData, listener);
    }

    @Override
    public void loadAd() {
        // The SDK is initialized with the app id before the ad is created. Events go through
        // HuaweiInterstitialListener.
        AdInitializer.initHuaweiSdk(context, adData.appId);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdId(adData.placementId);
        interstitialAd.setAdListener(new HuaweiInterstitialListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing until loadAd has created the ad, or when no activity is given.
        if (interstitialAd == null || activity == null) {
            return;
        }
        interstitialAd.show(activity);
    }

    @Override
    public int getAdType() {
        // Fixed channel id for this source.
        return 15;
    }

    @Override
    public void destroy() {
    }
}
