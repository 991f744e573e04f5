package com.pelvavik.plugin;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

/**
 * Baidu native express loader: a feed load whose responses are shown in a FeedNativeView
 * (BaiduNativeAd).
 */
public class BaiduFeedAd extends NativeExpressAdBase {
    /** Source type of the ads, returned by the wrappers' getSourceType: this network. */
    public int sourceType = 8;

    public BaiduFeedAd(Activity activity, AdData adData, TouchTrackingListener slotConfig,
                       NativeExpressCallback listener) {
        super(activity, adData, slotConfig, listener);
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void loadAd() {
        AdInitializer.initBaidu(context, adData.appId);
        RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(context, adData.placementId).loadFeedAd(parameters, new BaiduFeedListener(this));
    }
}
