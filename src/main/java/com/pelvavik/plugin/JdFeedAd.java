/*
 * Loads a JD feed ad in the activity. It initializes the JD SDK with adData.appId and sizes the
 * slot from adData or the screen. It then starts the load with a FeedAdListenerAdapter wrapping
 * this object, which receives the results.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

public class JdFeedAd extends NativeExpressAdBase {

    public JADFeed jadFeed;
    public NativeExpressAd nativeExpressAd;

    public JdFeedAd(Activity activity, AdData adData, TouchTrackingListener touchListener, NativeExpressCallback listener) {
        super(activity, adData, touchListener, listener);
    }

    @Override
    public int getAdType() {
        return 19;
    }

    /**
     * getActivity must return a live activity here, because its resources are read directly. SDK
     * initialization runs on every load before the slot is built.
     */
    @Override
    public void loadAd() {
        Activity activity = getActivity();
        AdInitializer.initJad(activity, adData.appId);
        // JADSlot是用来描述本次要拉取广告的代码位信息的
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width is adData.expressWidth, or else the screen width in dp (widthPixels / density).
        // Height is adData.expressHeight, or else width times ratio. Ratio is imageHeight /
        // imageWidth when both are positive, and 0.33 otherwise. The negated tests also catch NaN.
        // Example: 1080 px at density 3 with no sizes gives 360 by 118.8.
        float ratio = 0.33f;
        float width = adData.expressWidth;
        float height = adData.expressHeight;
        if (adData.imageWidth > 0 && adData.imageHeight > 0) {
            ratio = adData.imageHeight * 1.0f / adData.imageWidth;
        }
        if (!(width > 0)) {
            width = dm.widthPixels / dm.density;
        }
        if (!(height > 0)) {
            height = width * ratio;
        }
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(adData.placementId)
                .setSize(width, height)
                .setCloseButtonHidden(false)
                .build();
        jadFeed = new JADFeed(activity, slot); // 实例化
        jadFeed.loadAd(new FeedAdListenerAdapter(this)); // 拉取广告
    }
}
