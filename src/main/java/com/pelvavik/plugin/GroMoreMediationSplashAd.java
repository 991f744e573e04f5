/*
 * Adds the request's mute flag to the CSJ splash slot as a mediation slot, then lets TtSplashAd
 * build and send the request.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * GroMore splash through the CSJ SDK's mediation API: the CSJ splash with a mediation slot, code 18.
 */
public class GroMoreMediationSplashAd extends TtSplashAd {

    public GroMoreMediationSplashAd(Activity activity, AdData adData, TouchRecorderOverlay container, SplashCallback listener) {
        super(activity, adData, container, listener);
    }

    @Override
    public void loadSplashAd(TTAdNative adNative, AdSlot.Builder builder) {
        // This must run before the parent builds the slot, or the mute flag is not sent.
        builder.setMediationAdSlot(new MediationAdSlot.Builder().setMuted(this.adData.videoMuted).build());
        super.loadSplashAd(adNative, builder);
    }

    @Override
    public int getAdType() {
        return 18;
    }
}
