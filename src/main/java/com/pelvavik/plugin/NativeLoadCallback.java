package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

import java.util.List;

public class NativeLoadCallback implements Runnable {

    public final NativeAdHolder owner;
    public final CachedAdBase adResult;
    public final List nativeAds;

    public NativeLoadCallback(final NativeAdHolder owner, CachedAdBase dbObject, List nativeAds) {
        this.owner = owner;
        this.adResult = dbObject;
        this.nativeAds = nativeAds;
    }

    @Override
    public void run() {
        AdHelper.reportAdEvent(AppContext.context, 1006, AdDataHelper.toAdData(adResult), null);
        NativeAdListener l = owner.listener;
        if (l != null)
        {
            l.onNativeAdLoad(nativeAds);
        }
    }
}
