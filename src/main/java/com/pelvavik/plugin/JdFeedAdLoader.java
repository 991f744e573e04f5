/*
 * Loads a feed ad of type 14 from the Jad SDK. It initializes the SDK with the app id, converts
 * the configured pixel sizes to dp, and hands results to a callback adapter wrapping this loader.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.model.JadNativeSlot;

public class JdFeedAdLoader extends CachedAdBase {
    public JdFeedAdLoader(Context context, AdData adData, TouchTrackingListener touchTrackingListener, NativeAdsListener commonListener) {
        super(context, adData, touchTrackingListener, commonListener);
    }

    @Override
    public int getAdType() {
        return 14;
    }

    @Override
    public void loadAd() {
        AdInitializer.initJad(this.context, this.adData.appId);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Configured sizes are divided by screen density, so 720 px at density 2.0 becomes 360 dp.
        // With no width set, the full screen width in dp is used.
        float width = adData.imageWidth;
        if (width > 0.0f) {
            width /= displayMetrics.density;
        } else {
            width = displayMetrics.widthPixels / displayMetrics.density;
        }
        float height = adData.imageHeight;
        if (height > 0.0f) {
            height /= displayMetrics.density;
        } else {
            // A missing height is derived from the width at a 1.8 ratio; a width of 360 dp gives a
            // height of 200 dp.
            height = (float) (width / 1.8d);
        }
        JadNativeSlot slot = new JadNativeSlot.Builder().setPlacementId(this.adData.placementId).setImageSize(width, height).build();
        JadNative.getInstance().loadFeedAd(this.context, slot, new JadNativeAdCallbackAdapter(this));
    }
}
