package com.pelvavik.plugin;

import android.app.Activity;

/**
 * Kuaishou native express loader: the feed load runs once the SDK is initialised
 * (KsNativeExpressInitCallback), and each feed ad becomes a KuaishouFeedAd.
 */
public class KsNativeExpressAdLoader extends NativeExpressAdBase {

    public KsNativeExpressAdLoader(Activity activity, AdData adData, TouchTrackingListener slotConfig,
                          NativeExpressCallback listener) {
        super(activity, adData, slotConfig, listener);
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void loadAd() {
        AdInitializer.initKsSdk(context, adData.appId, adData.appKey,
                new KsNativeExpressInitCallback(this, adData.placementId, adData.adCount));
    }
}
