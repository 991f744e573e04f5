package com.pelvavik.plugin;

import android.content.Context;

public class KsNativeAdLoader extends CachedAdBase {
    public KsNativeAdLoader(Context context, AdData adData, TouchTrackingListener listener, NativeAdsListener callback) {
        super(context, adData, listener, callback);
    }

    /**
     * 获取广告信息
     */
    @Override
    public void loadAd() {
        // Nothing loads here directly. The placement id and count go to the KsNativeInitCallback passed
        // to initKsSdk along with appId and appKey.
        AdInitializer.initKsSdk(context, adData.appId, adData.appKey, new KsNativeInitCallback(this, adData.placementId, adData.adCount));
    }

    @Override
    public int getAdType() {
        // Ad type 10 identifies this loader.
        return 10;
    }
}
