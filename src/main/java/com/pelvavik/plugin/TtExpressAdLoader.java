/*
 * Loads express ads of type 3 through the TT SDK. It initializes the SDK, builds an AdSlot from
 * the configured placement, ad count and sizes, and hands results to a load listener wrapping this
 * loader.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtExpressAdLoader extends NativeExpressAdBase {
    public TtExpressAdLoader(Activity activity, AdData adData, TouchTrackingListener touchTrackingListener, NativeExpressCallback nativeExpressAdListener2) {
        super(activity, adData, touchTrackingListener, nativeExpressAdListener2);
    }

    public void loadExpressAd(TTAdNative adNative, AdSlot.Builder builder) {
        // Every request gets a new listener bound to this loader.
        adNative.loadNativeExpressAd(builder.build(), new TtNativeExpressLoadListener(this));
    }

    @Override
    public void loadAd() {
        Context initContext;
        // context is read under this object's lock, once before initialization and once after, and
        // each read takes the value current at that moment.
        synchronized (this) {
            initContext = this.context;
        }
        AdInitializer.initTtSdk(initContext, this.adData.appId, this.adData.appKey);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        Context displayContext;
        synchronized (this) {
            displayContext = this.context;
        }
        DisplayMetrics displayMetrics = displayContext.getResources().getDisplayMetrics();
        // Express width falls back to the screen width in dp; for example, 1080 px at density 3.0
        // gives 360. A missing express height is sent as 0.
        float width = this.adData.expressWidth > 0.0f ? this.adData.expressWidth : (float) displayMetrics.widthPixels / displayMetrics.density;
        float height = this.adData.expressHeight > 0.0f ? this.adData.expressHeight : 0.0f;
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.adData.placementId).setSupportDeepLink(true).setAdCount(AdDataHelper.getAdCount(this.adData)).setExpressViewAcceptedSize(width, height);
        // Image sizes are passed exactly as configured, with no density conversion, unlike the
        // express width fallback above.
        loadExpressAd(adNative, builder.setImageAcceptedSize(this.adData.imageWidth, this.adData.imageHeight));
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
