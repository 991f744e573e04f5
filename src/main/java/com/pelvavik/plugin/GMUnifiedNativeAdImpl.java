/*
 * Loads GroMore unified native ads for one placement. loadAd initializes the SDK with the app id
 * and key, builds a native slot from AdData and passes results to a NativeAdLoadListener bound to
 * this object. destroy releases the base state and then the SDK ad.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMUnifiedNativeAdImpl extends CachedAdBase {
    public GMUnifiedNativeAd nativeAd;

    public GMUnifiedNativeAdImpl(Context context, AdData adData,
                                 TouchTrackingListener touchTrackingRenderer,
                                 NativeAdsListener nativeAdsListener) {
        super(context, adData, touchTrackingRenderer, nativeAdsListener);
    }

    /**
     * Static accessor that returns ad.getContext(); a null ad throws NullPointerException.
     */
    public static Context adContextOf(GMUnifiedNativeAdImpl ad) {
        return ad.getContext();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void loadAd() {
        Context context;
        synchronized (this) {
            context = this.context;
        }

        AdInitializer.initGroMore(context, adData.appId, adData.appKey);

        nativeAd = new GMUnifiedNativeAd(
                getContext(),
                adData.placementId);
        // Mute flag, image size and ad count all come from AdData, the count through AdDataHelper.
        GMAdSlotNative.Builder adSlotNativeBuilder = new GMAdSlotNative.Builder()
                .setMuted(adData.videoMuted)
                .setImageAdSize(adData.imageWidth, adData.imageHeight)
                .setAdCount(AdDataHelper.getAdCount(adData));
        // Style type 2 is applied to the builder before build() runs.
        AdStyleHelper.setAdStyleType(adSlotNativeBuilder, 2);

        nativeAd.loadAd(adSlotNativeBuilder
                        .build(),
                new NativeAdLoadListener(this));
    }

    @Override
    public int getAdType() {
        // 18 is the same ad type that BannerLoadCallbackAdapter reports in its errors.
        return 18;
    }
}
