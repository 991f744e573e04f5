package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * GroMore 原生广告实现。
 */
public class GroMoreNativeExpressAdLoader extends NativeExpressAdBase {

    public GMUnifiedNativeAd gmAd;

    public GroMoreNativeExpressAdLoader(Activity activity, AdData data,
                       TouchTrackingListener touchListener,
                       NativeExpressCallback listener) {
        super(activity, data, touchListener, listener);
    }

    @Override
    public void destroy() {
        // Parent cleanup runs before the GroMore ad is released.
        super.destroy();
        if (gmAd != null) {
            gmAd.destroy();
        }
    }

    @Override
    public void loadAd() {
        // The SDK is initialized before the ad object is created, on every load.
        AdInitializer.initGroMore(context, adData.appId, adData.appKey);

        gmAd = new GMUnifiedNativeAd(context, adData.placementId);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Fractional dp are truncated. Without a width, the screen width in dp is used; for
        // example, 1080 px at density 2.75 gives 392.
        int w = adData.expressWidth > 0 ? (int) adData.expressWidth : (int) (dm.widthPixels / dm.density);
        int h = adData.expressHeight > 0 ? (int) adData.expressHeight : 0;

        // 构建 GMAdSlot
        GMAdSlotNative.Builder builder = new GMAdSlotNative.Builder()
                .setImageAdSize(w, h)
                .setMuted(adData.videoMuted)
                .setAdCount(AdDataHelper.getAdCount(adData));
        // Style type 1 is applied to the builder before the slot is built.
        AdStyleHelper.setAdStyleType(builder, 1);

        // 发起原生广告请求
        gmAd.loadAd(builder.build(), new GroMoreNativeExpressLoadCallback(this));
    }

    @Override
    public int getAdType() {
        return 18;
    }
}
