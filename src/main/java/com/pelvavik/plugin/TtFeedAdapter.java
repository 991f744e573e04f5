/*
 * Requests TT feed ads of type 3. loadAd initializes the TT SDK with the app id and key, then
 * builds an AdSlot from the placement id, deep-link support, the ad count from AdDataHelper and
 * the image size. loadFeed submits that slot with a TtFeedAdCallback bound to this adapter.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtFeedAdapter extends CachedAdBase {
    public TtFeedAdapter(Context context, final AdData adData, TouchTrackingListener listener, NativeAdsListener nativeAdsListener) {
        super(context, adData, listener, nativeAdsListener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initTtSdk(context, adData.appId, adData.appKey);
        final TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(getContext());

        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adData.placementId).setSupportDeepLink(
            true).setAdCount(AdDataHelper.getAdCount(adData));
        loadFeed(adNativeLoader, builder.setImageAcceptedSize(adData.imageWidth, adData.imageHeight));
    }

    /**
     * Takes a prepared builder, so any slot settings are fixed before build is called.
     */
    public void loadFeed(TTAdNative adNativeLoader, AdSlot.Builder builder) {
        adNativeLoader.loadFeedAd(builder.build(), new TtFeedAdCallback(this));
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
