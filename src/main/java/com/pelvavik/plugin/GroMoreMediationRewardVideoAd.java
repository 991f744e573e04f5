package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * 穿山甲聚合激励视频广告控制流。
 */
public class GroMoreMediationRewardVideoAd extends TtRewardVideoAdImpl {

    public GroMoreMediationRewardVideoAd(Context context, AdData adData, RewardVideoCallback listener) {
        super(context, adData, listener);
    }

    @Override
    public void requestAd(TTAdNative adNative, AdSlot.Builder slotBuilder) {
        // Muting and surface-view playback apply to the mediated slot.
        MediationAdSlot.Builder mediationBuilder = new MediationAdSlot.Builder()
                .setMuted(adData.videoMuted)
                .setUseSurfaceView(true);

        String extraValue = adData.extraValue;
        if (!TextUtils.isEmpty(extraValue)) {
            // The same extra value goes to both the pangle and gdt adapters. An empty value sets
            // neither.
            mediationBuilder.setExtraObject("pangle", extraValue);
            mediationBuilder.setExtraObject("gdt", extraValue);
        }

        slotBuilder.setMediationAdSlot(mediationBuilder.build());
        // The mediation slot must be attached before the parent builds and sends the request.
        super.requestAd(adNative, slotBuilder);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Parent cleanup runs first. The mediation manager is destroyed only if it exists.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    public boolean isValid() {
        // Readiness comes from the mediation manager when it exists, otherwise from the parent
        // check.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            return rewardVideoAd.getMediationManager().isReady();
        }
        return super.isValid();
    }

    @Override
    public double getPriceValue() {
        // Only biddingType 1 reads the shown eCPM; for example, " 12.5 " parses to 12.5. Missing
        // or blank values fall back to getAmount, and non-numeric text throws
        // NumberFormatException.
        if (biddingType == 1) {
            MediationBaseManager manager = rewardVideoAd.getMediationManager();
            if (manager != null) {
                MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                if (showEcpm != null) {
                    String ecpmStr = showEcpm.getEcpm();
                    if (ecpmStr != null && !TextUtils.isEmpty(ecpmStr.trim())) {
                        return Double.parseDouble(ecpmStr.trim());
                    }
                }
            }
        }
        return getAmount();
    }

    @Override
    public int getAdType() {
        return 18;
    }
}
