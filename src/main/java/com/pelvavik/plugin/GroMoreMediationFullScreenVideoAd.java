package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class GroMoreMediationFullScreenVideoAd extends TtFullScreenVideoAdImpl {
    public GroMoreMediationFullScreenVideoAd(Activity activity, AdData adData, FullScreenVideoCallback adListener) {
        super(activity, adData, adListener);
    }

    /**
     * The builder gets the mute setting from ad data before build(), and loading reports to a new
     * listener bound to this ad.
     */
    @Override
    public void loadFullScreenAd(TTAdNative ttAdNative, AdSlot.Builder builder) {
        builder.setMediationAdSlot(new MediationAdSlot.Builder().setMuted(this.adData.videoMuted).build());
        ttAdNative.loadFullScreenVideoAd(builder.build(), new TtFullScreenVideoLoadListener(this));
    }

    /**
     * Calls the base destroy first, then the mediation manager's destroy only when one exists.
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
     * Readiness of the mediation manager wins when present; otherwise the base validity check
     * decides.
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
     * Only bidding type 1 reads the shown eCPM; a missing manager, missing info or blank string
     * uses getAmount(). "8.0" yields 8.0; a non-numeric string throws NumberFormatException.
     */
    @Override
    public double getPriceValue() {
        double price;
        if (this.biddingType != 1) {
            price = this.getAmount();
        }
        else {
            // For bidding type 1, fullScreenAd must already be non-null.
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
