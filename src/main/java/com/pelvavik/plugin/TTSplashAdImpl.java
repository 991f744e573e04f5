/*
 * Requests a Pangle splash ad. loadAd initialises the SDK with the entry's app id and key, then
 * builds a slot with the placement id, deep link support and the entry's image size. loadSplashAd
 * sends that slot with the entry's load timeout and the listener that hasCsjSplash picks.
 * getAdObject returns splashAd when it is set, else ttSplashAd.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * CSJ (Pangle) splash. An SDK that has the CSJ splash listener loads through it
 * (SplashAdListenerAdapter), an older one through the legacy listener (TtSplashLoadListener).
 */
public class TTSplashAdImpl extends ReportingSplashAd {
    static final String CSJ_LISTENER_CLASS = "com.bytedance.sdk.openadsdk.TTAdNative$CSJSplashAdListener";

    public TTSplashAd ttSplashAd;
    public CSJSplashAd splashAd;

    public TTSplashAdImpl(Context context, AdData adData, TouchRecorderOverlay container, SplashCallback listener) {
        super(context, adData, container, listener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initTtSdk(this.context, this.adData.appId, this.adData.appKey);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.adData.placementId).setSupportDeepLink(true)
                .setImageAcceptedSize(this.adData.imageWidth, this.adData.imageHeight);
        loadSplashAd(adNative, builder);
    }

    /**
     * Subclasses add their own slot options before the request.
     */
    public void loadSplashAd(TTAdNative adNative, AdSlot.Builder builder) {
        // The entry keeps the timeout as a long, but the SDK call takes an int, so it is cast
        // here.
        int timeout = (int) this.adData.loadTimeout;
        if (hasCsjSplash()) {
            adNative.loadSplashAd(builder.build(), new SplashAdListenerAdapter(this), timeout);
        } else {
            adNative.loadSplashAd(builder.build(), new TtSplashLoadListener(this), timeout);
        }
    }

    public static boolean hasCsjSplash() {
        try {
            // Loading the nested listener class only tests whether the SDK on the classpath has
            // it. Any Throwable, such as ClassNotFoundException or NoClassDefFoundError, selects
            // the legacy path.
            Class.forName(CSJ_LISTENER_CLASS);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public Object getAdObject() {
        // When both ad objects are set, the CSJ one wins.
        return this.splashAd != null ? this.splashAd : this.ttSplashAd;
    }

    @Override
    public int getAdType() {
        // Type code 3, the same value the other Pangle loaders here return.
        return 3;
    }
}
