/*
 * Loads Pangle draw-feed express video ads for one slot. loadAd initialises the SDK, sizes the
 * slot and requests ads, and this object receives the answer as the NativeExpressAdListener. SDK
 * errors and empty answers reach the listener's onError with type 3. A non-empty list is wrapped
 * one ExpressAdWrapper per ad and handed to onAdLoaded.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Pangle express (draw) video loader of one express-video slot: each loaded ad is wrapped in an
 * ExpressAdWrapper and the list goes to the slot's ExpressVideoSlotListener.
 */
public class TtExpressVideoAd extends BaseActivityAd implements TTAdNative.NativeExpressAdListener {

    public TtExpressVideoAd(Activity activity, AdData adData, ExpressVideoSlotListener adLoadCallback) {
        super(activity, adData, adLoadCallback);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void loadAd() {
        AdInitializer.initTtSdk(context, adData.appId, adData.appKey);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Same sizing as the express loader: the configured dp size, else the screen width in dp.
        float width = adData.expressWidth > 0.0f ? adData.expressWidth : (float) metrics.widthPixels / metrics.density;
        // Without a configured height, 0 is sent. For example, with no configured size on a 1080
        // px wide screen at density 3, the slot asks for 360 by 0.
        float height = adData.expressHeight > 0.0f ? adData.expressHeight : 0.0f;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adData.placementId).setSupportDeepLink(true)
                .setAdCount(AdDataHelper.getAdCount(adData)).setExpressViewAcceptedSize(width, height).build();
        adNative.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            // The SDK's own code and message are passed through unchanged.
            listener.onError(3, code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            if (listener != null) {
                // A null or empty list uses code -1007001001, and no wrappers are built.
                listener.onError(3, -1007001001, "ads is empty");
            }
            return;
        }
        List result = new ArrayList();
        // Null entries are skipped, so the delivered list can be shorter than the SDK's, even
        // empty.
        for (TTNativeExpressAd ad : ads) {
            if (ad != null) {
                result.add(new ExpressAdWrapper(this, ad));
            }
        }
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onAdLoaded(this, result);
        }
    }
}
