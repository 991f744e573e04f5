package com.pelvavik.plugin;

import android.content.Context;

public class ExpressAdLoader extends CachedAdBase {
    public ExpressAdLoader(Context context, AdData adData, TouchTrackingListener listener, NativeAdsListener callback) {
        super(context, adData, listener, callback);
    }

    /**
     * 获取广告信息
     */
    @Override
    public void loadAd() {
        // Nothing loads here directly. codeId and count go to the PendingCallback passed to
        // initAsync along with appId and appKey.
        AdData config = this.adData;
        String codeId = config.placementId;
        int count = config.adCount;
        Context context = this.context;
        String appId = config.appId;
        String appKey = config.appKey;
        AdInitializer.initKsSdk(context, appId, appKey, new PendingCallback(this, codeId, count));
    }

    @Override
    public int getAdType() {
        // Ad type 10 identifies this loader.
        return 10;
    }
}
