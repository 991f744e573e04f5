package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.List;

/**
 * Events of one native (self-render) loader: its loaded list, and show and click of each ad.
 */
public interface NativeAdsListener extends CommonListener {
    void onNativeAdsLoaded(CachedAdBase loader, List ads);

    void onAdShow(NativeAd ad);

    void onAdClicked(NativeAd ad);
}
