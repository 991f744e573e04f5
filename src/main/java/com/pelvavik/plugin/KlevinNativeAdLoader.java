/*
 * Loads Klevin native ads for a cached-ad slot. loadAd initialises the Klevin SDK with the app id,
 * then requests adData.adCount ads for the numeric placement. Results go to a
 * KlevinNativeLoadListener bound to this loader.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;

public class KlevinNativeAdLoader extends CachedAdBase {
    public KlevinNativeAdLoader(Context context, AdData adReq, TouchTrackingListener dispatcher, NativeAdsListener callback) {
        super(context, adReq, dispatcher, callback);
    }

    @Override
    public void loadAd() {
        // SDK init comes before the load. posId must be a decimal long; otherwise parseLong throws
        // out of loadAd.
        AdInitializer.initKlevin(context, adData.appId);
        NativeAdRequest.Builder mNativeAdRequestBuilder = new NativeAdRequest.Builder();
        mNativeAdRequestBuilder.setAdCount(adData.adCount)
            .setPosId(Long.parseLong(adData.placementId));
        NativeAd.load(mNativeAdRequestBuilder.build(), new KlevinNativeLoadListener(this));
    }

    @Override
    public int getAdType() {
        // Ad type 17 marks the Klevin network; KlevinSplashAd returns the same value.
        return 17;
    }
}
