package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class GroMoreMediationFullScreenInterstitialAd extends TtFullScreenInterstitialAd {
    public GroMoreMediationFullScreenInterstitialAd(Activity activity, AdData adData, InterstitialListener adListener) {
        super(activity, adData, adListener);
    }

    /**
     * The mute setting from ad data must reach the builder before build().
     */
    @Override
    public void loadAd(TTAdNative ttAdNative, AdSlot.Builder builder) {
        builder.setMediationAdSlot(new MediationAdSlot.Builder().setMuted(this.adData.videoMuted).build());
        ttAdNative.loadFullScreenVideoAd(builder.build(), new FullScreenVideoAdAdapter(this));
    }

    /**
     * Base cleanup runs first; the mediation manager is destroyed only when present.
     */
    @Override
    public void destroy() {
        super.destroy();
        final TTFullScreenVideoAd ad = super.fullScreenAd;
        if (ad != null && ad.getMediationManager() != null) {
            (super.fullScreenAd).getMediationManager().destroy();
        }
    }

    /**
     * With a mediation manager, its readiness decides; otherwise the base check applies.
     */
    @Override
    public boolean isValid() {
        final TTFullScreenVideoAd ad = super.fullScreenAd;
        if (ad != null && ad.getMediationManager() != null) {
            return (super.fullScreenAd).getMediationManager().isReady();
        }
        return super.isValid();
    }

    /**
     * For bidding type 1 the shown eCPM string is preferred; a null manager, null info or blank
     * string falls back to getAmount(). A non-numeric string throws NumberFormatException; " 12.5
     * " parses as 12.5.
     */
    @Override
    public double getPriceValue() {
        double price;
        if (this.biddingType != 1) {
            price = this.getAmount();
        }
        else {
            // fullScreenAd must be non-null here when bidding type is 1.
            final MediationBaseManager mediationManager = super.fullScreenAd.getMediationManager();
            if (mediationManager != null) {
                final MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm != null) {
                    final String ecpm = showEcpm.getEcpm();
                    if (ecpm != null && !TextUtils.isEmpty(ecpm.trim())) {
                        price = Double.parseDouble(ecpm.trim());
                    }
                    else {
                        price = this.getAmount();
                    }
                }
                else {
                    price = this.getAmount();
                }
            }
            else {
                price = this.getAmount();
            }
        }
        return price;
    }

    @Override
    public int getAdType() {
        return 18;
    }
}
