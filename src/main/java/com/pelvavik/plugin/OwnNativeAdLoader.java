package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * Own-ADX native loader: requests the ads itself and wraps each as FusionNativeAd.
 */
public class OwnNativeAdLoader extends CachedAdBase {
    /** Each loaded raw ad with its wrapper, for the click and show lookups. */
    public Map<NativeAdData, NativeAd> adMap;
    /** Source type of the ads, returned by the wrappers' getSourceType: the own network. */
    public int sourceType = 1;
    /** Set when the host's views must not be registered with the ads. */
    public boolean interactionDisabled = false;

    public OwnNativeAdLoader(Context context, AdData adData, NativeAdsListener listener) {
        super(context, adData, null, listener);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void loadAd() {
        AdInitializer.initOwn(context, adData.appId);
        OwnNativeAdRequest loader = new OwnNativeAdRequest(context, adData, new OwnNativeAdLoaderListener(this));
        AdRequestUtils.requestAds(loader.payload, loader);
    }
}
