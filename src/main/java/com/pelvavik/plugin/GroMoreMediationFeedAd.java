package com.pelvavik.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * 穿山甲信息流横幅
 */
public class GroMoreMediationFeedAd extends TtFeedAdapter {


    public GroMoreMediationFeedAd(Context context, AdData adReq, TouchTrackingListener dispatcher, NativeAdsListener callback) {
        super(context, adReq, dispatcher, callback);
    }

    @Override
    public void loadFeed(TTAdNative adManager, AdSlot.Builder slot) {
        // The mediation slot carries the request's mute flag and must be set before slot.build()
        // so the load uses it.
        MediationAdSlot gmSlot = new MediationAdSlot.Builder()
            .setMuted(adData.videoMuted)
            .build();
        slot.setMediationAdSlot(gmSlot);
        adManager.loadFeedAd(slot.build(), new TtFeedAdCallback(this));
    }

    @Override
    public int getAdType() {
        return 18;
    }
}
