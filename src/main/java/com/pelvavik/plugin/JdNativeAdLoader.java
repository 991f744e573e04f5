/*
 * Requests JD native ads through the JAD SDK and hands them to a NativeAdsListener. loadAd
 * initialises the SDK with the ad's appId, builds a dp-sized slot and starts an anonymous
 * JADNativeLoadListener. That listener reads the inherited listener field only when the result
 * arrives. Every error is reported with ad type 19.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * JD native (self-render) loader of the new SDK: one JADNative per load, wrapped as JdNativeAd.
 */
public class JdNativeAdLoader extends CachedAdBase {

    public JdNativeAdLoader(Context context, AdData adData, TouchTrackingListener touchListener, NativeAdsListener listener) {
        super(context, adData, touchListener, listener);
    }

    @Override
    public int getAdType() {
        return 19;
    }

    /**
     * The slot size is in dp: the image size over the density, or the screen width and width / 1.8,
     * as for the old JD native loader.
     */
    @Override
    public void loadAd() {
        AdInitializer.initJad(this.context, this.adData.appId);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // For example, an imageWidth of 1080 at density 3 gives 360 dp. With no image width, a
        // 1080 px screen at density 3 also gives 360.
        float width = adData.imageWidth > 0 ? adData.imageWidth / displayMetrics.density
                : displayMetrics.widthPixels / displayMetrics.density;
        // With no image height the height follows the width: 360 / 1.8 gives 200 dp.
        float height = adData.imageHeight > 0 ? adData.imageHeight / displayMetrics.density
                : (float) (width / 1.8d);
        JADSlot slot = new JADSlot.Builder().setSlotID(adData.placementId).setSize(width, height).build();
        // The JADNative is final so the anonymous listener can read its data list once loading
        // finishes.
        final JADNative jadNative = new JADNative(slot);
        jadNative.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                // With no listener the result is dropped before the data list is examined.
                if (listener == null) {
                    return;
                }
                // A null or empty data list counts as a failure with code -1, not as an empty
                // success.
                if (jadNative.getDataList() == null || jadNative.getDataList().isEmpty()) {
                    ((NativeAdsListener) listener).onError(19, -1, "ads is empty");
                    return;
                }
                List ads = new ArrayList();
                // One JdNativeAd wraps the whole JADNative, so the listener gets a single-entry
                // list whatever the data list's size.
                ads.add(new JdNativeAd(JdNativeAdLoader.this, jadNative));
                ((NativeAdsListener) listener).onNativeAdsLoaded(JdNativeAdLoader.this, ads);
            }

            @Override
            public void onLoadFailure(int code, String error) {
                if (listener != null) {
                    ((NativeAdsListener) listener).onError(19, code, error);
                }
            }
        });
    }
}
