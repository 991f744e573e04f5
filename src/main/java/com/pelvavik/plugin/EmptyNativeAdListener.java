/*
 * No-op NativeAdsListener whose four callbacks ignore their arguments, so passing it discards
 * every native ad event.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.List;

public class EmptyNativeAdListener implements NativeAdsListener {

    @Override
    public void onError(int adtype, int errorCode, String errorMsg) {
    }

    @Override
    public void onAdClicked(NativeAd nativeAd) {
    }

    @Override
    public void onAdShow(NativeAd nativeAd) {

    }

    @Override
    public void onNativeAdsLoaded(CachedAdBase ad, List nativeAds) {

    }
}
