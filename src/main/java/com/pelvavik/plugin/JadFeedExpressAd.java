/*
 * Loads a JD feed ad sized from the ad data. It initialises the JD SDK for the placement, works
 * out a width and height, and passes a JadNativeListener tied to this ad to a new JadFeed.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

public class JadFeedExpressAd extends NativeExpressAdBase {
    public JadFeed jadFeed;
    public NativeExpressAd expressAd;

    public JadFeedExpressAd(Activity activity, AdData adData, TouchTrackingListener touchListener, NativeExpressCallback listener) {
        super(activity, adData, touchListener, listener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initJdOld(context, adData.placementId);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height over width defaults to 0.4 and becomes the image's own ratio when both image
        // sizes are positive, e.g. a 600 wide, 300 high image gives 0.5.
        float aspectRatio = 0.4f;
        if (adData.imageWidth > 0 && adData.imageHeight > 0) {
            aspectRatio = adData.imageHeight * 1.f / adData.imageWidth;
        }
        float width = adData.expressWidth;
        // The !(width > 0) test also sends NaN to the fallback: the screen width in dp, e.g. 1080
        // px at density 3 gives 360.
        if (!(width > 0)) {
            width = dm.widthPixels / dm.density;
        }
        float height = adData.expressHeight;
        if (!(height > 0)) {
            // Without a positive express height the height follows the width, e.g. 360 at ratio
            // 0.4 gives 144.
            height = width * aspectRatio;
        }
        JadPlacementParams params = new JadPlacementParams.Builder()
                .setPlacementId(adData.placementId)
                .setSize(width, height)
                .setCloseHide(false)
                .build();
        jadFeed = new JadFeed(context, params, new JadNativeListener(this));
        jadFeed.loadAd();
    }

    @Override
    public int getAdType() {
        // Identifies this adapter as ad type 14.
        return 14;
    }
}
