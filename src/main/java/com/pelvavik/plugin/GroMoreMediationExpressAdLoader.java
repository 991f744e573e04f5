package com.pelvavik.plugin;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class GroMoreMediationExpressAdLoader extends TtExpressAdLoader {
    public GroMoreMediationExpressAdLoader(Activity activity, AdData adData, TouchTrackingListener listener, NativeExpressCallback adLoadCallback) {
        super(activity, adData, listener, adLoadCallback);
    }

    @Override
    public void loadExpressAd(TTAdNative ttAdNative, AdSlot.Builder builder) {
        // The mute setting from adData goes into the mediation slot before build. Results go to
        // TtFeedLoadListener.
        builder.setMediationAdSlot(new MediationAdSlot.Builder().setMuted(adData.videoMuted).build());
        ttAdNative.loadFeedAd(builder.build(), new TtFeedLoadListener(this));
    }

    @Override
    public int getAdType() {
        // Ad type 18 identifies this loader.
        return 18;
    }
}
