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

    /**
     * Sizes are converted from pixels to dp by dividing by density. A missing width falls back to
     * the screen width. A missing height is width / 1.8; for example, 360 dp wide gives 200 dp
     * high.
     */
    @Override
    public void loadAd() {
        AdInitializer.initJad(this.context, this.adData.appId);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        AdData adData = this.adData;
        float f = adData.imageWidth;
        if (f > 0.0f) {
            f /= displayMetrics.density;
        } else {
            f = ((float) displayMetrics.widthPixels) / displayMetrics.density;
        }
        float f2 = adData.imageHeight;
        if (f2 > 0.0f) {
            f2 /= displayMetrics.density;
        } else {
            f2 = (float) (((double) f) / 1.8d);
        }
        JadNativeSlot build = new JadNativeSlot.Builder().setPlacementId(this.adData.placementId).setImageSize(f, f2).build();
        JadNative.getInstance().loadFeedAd(this.context, build, new JadNativeAdCallbackAdapter(this));
    }
}
