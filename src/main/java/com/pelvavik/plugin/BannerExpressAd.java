/*
 * Loads one express banner through the bytedance openadsdk SDK and wraps it for the plugin. loadAd
 * initializes the SDK with the ad data's app id and key, sizes the slot, and hands the request to
 * loadExpressAd, where a BannerExpressListener bound to this instance receives the result.
 * getAdView and destroy tolerate a null expressAd, so they may be called before any ad is held.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerExpressAd extends BannerAdBase {

    public TTNativeExpressAd expressAd;
    public boolean closeReported = false;

    public BannerExpressAd(Activity activity, AdData data, BannerCallback callback) {
        super(activity, data, callback);
    }

    @Override
    public View getAdView() {
        return expressAd != null ? expressAd.getExpressAdView() : null;
    }

    public void loadExpressAd(TTAdNative adNative, AdSlot.Builder builder) {
        // Any Throwable from setNativeAdType is swallowed, so the request is still sent without
        // that setting.
        try {
            builder.setNativeAdType(1);
        } catch (Throwable ignored) {}

        adNative.loadBannerExpressAd(builder.build(), new BannerExpressListener(this));
    }

    @Override
    public void destroy() {
        if (expressAd != null) expressAd.destroy();
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(expressAd);
    }

    @Override
    public Object getAdObject() {
        return expressAd;
    }

    @Override
    public void loadAd() {
        AdInitializer.initTtSdk(context, adData.appId, adData.appKey);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Width is in dp: a positive expressWidth wins, otherwise screen pixels are divided by
        // density, e.g. 1080 px at density 3.0 gives 360. A height of 0 is passed when none is
        // configured.
        float width = adData.expressWidth > 0 ? adData.expressWidth : metrics.widthPixels / metrics.density;
        float height = adData.expressHeight > 0 ? adData.expressHeight : 0;

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adData.placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(adData.imageWidth, adData.imageHeight);

        // 发起请求
        loadExpressAd(adNative, builder);

    }

    @Override
    public int getAdType() {
        return 3;
    }
}
