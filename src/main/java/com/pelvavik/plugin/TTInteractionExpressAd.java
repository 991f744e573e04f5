/*
 * TT SDK express interstitial. loadAd initializes the SDK, sizes an express slot from AdData or
 * the screen, and requests one interaction express ad whose result goes to a
 * TtInteractionExpressLoadListener. showAd displays interactionAd, and getInteractionType reads it
 * through TtSdkHelper.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTInteractionExpressAd extends InterstitialAdBase {
    public TTNativeExpressAd interactionAd;

    public TTInteractionExpressAd(Activity activity, AdData adData, InterstitialListener listener) {
        super(activity, adData, listener);
    }

    @Override
    public void destroy() {
        // Any exception from the SDK's destroy is swallowed.
        try {
            if (interactionAd != null)
                interactionAd.destroy();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void loadAd() {
        AdInitializer.initTtSdk(context, adData.appId, adData.appKey);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Without a configured width, the screen width in dp is used, e.g. 1080 px at density 3.0
        // gives 360.
        float widthDp = adData.expressWidth > 0.f ? adData.expressWidth : (metrics.widthPixels / metrics.density);
        // Height 0 is passed when none is configured.
        float heightDp = adData.expressHeight > 0.f ? adData.expressHeight : 0;
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adData.placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(adData.imageWidth, adData.imageHeight);
        // Any Throwable from setNativeAdType is caught, so loading continues and native type 2 is
        // simply not set.
        try {
            builder.setNativeAdType(2);
        } catch (Throwable ignore) {
        }

        adNative.loadInteractionExpressAd(builder.build(),
                new TtInteractionExpressLoadListener(this));
    }

    @Override
    public void showAd(Activity activity) {
        // interactionAd must already be set; a null reference throws NullPointerException.
        interactionAd.showInteractionExpressAd(activity);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(interactionAd);
    }
}
