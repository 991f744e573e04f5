package com.pelvavik.plugin;

import android.app.Activity;

/**
 * Kuaishou native express loader: the feed load runs once the SDK is initialised
 * (PermissionGrantedTask), and each feed ad becomes a KuaishouFeedAd.
 */
public class ConfigurableAd extends AbstractExpressAd2 {

    public ConfigurableAd(Activity activity, AdData adData, TouchTrackingListener slotConfig,
                          NativeExpressAdListener2 listener) {
        super(activity, adData, slotConfig, listener);
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void loadAd() {
        AdInitializer.initKsSdk(context, adData.appId, adData.appKey,
                new PermissionGrantedTask(this, adData.placementId, adData.adCount));
    }
}
