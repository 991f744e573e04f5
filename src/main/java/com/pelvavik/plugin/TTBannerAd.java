/*
 * Loads a banner express ad through TTAdNative, adding mediation settings that allow a close
 * button and follow adData.videoMuted, and reports ad type 18.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class TTBannerAd extends BannerExpressAd {
    public TTBannerAd(Activity activity, AdData data, BannerCallback callback) {
        super(activity, data, callback);
    }

    @Override
    public void loadExpressAd(TTAdNative adNative, AdSlot.Builder builder) {
        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder();
        mediationAdSlotBuilder.setAllowShowCloseBtn(true);
        mediationAdSlotBuilder.setMuted(adData.videoMuted);
        builder.setMediationAdSlot(mediationAdSlotBuilder.build());
        // Any Throwable from setNativeAdType is swallowed, so the banner request below still goes
        // out.
        try {
            builder.setNativeAdType(1);
        } catch (Throwable th) {
        }
        // BannerExpressListener receives the load result together with this ad.
        adNative.loadBannerExpressAd(builder.build(), new BannerExpressListener(this));
    }

    @Override
    public int getAdType() {
        return 18;
    }
}
