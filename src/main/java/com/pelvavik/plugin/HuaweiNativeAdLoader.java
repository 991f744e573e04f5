package com.pelvavik.plugin;

import android.content.Context;

import com.huawei.openalliance.ad.inter.NativeAdLoader;

/**
 * Loads native ads through NativeAdLoader and reports ad type 15.
 */
public class HuaweiNativeAdLoader extends CachedAdBase
{
    public NativeAdLoader loader;

    public HuaweiNativeAdLoader(Context context, AdData adData, TouchTrackingListener touchListener, NativeAdsListener listener)
    {
        super(context, adData, touchListener, listener);
    }

    @Override
    public void loadAd()
    {
        AdInitializer.initHuaweiSdk(this.context, this.adData.appId);
        // The loader takes an array of slot ids. Only the configured codeId is requested.
        this.loader = new NativeAdLoader(this.context, new String[] {this.adData.placementId});
        this.loader.setListener(new HuaweiNativeLoadListener(this));
        this.loader.loadAds(4, false);
    }

    @Override
    public int getAdType()
    {
        return 15;
    }
}
