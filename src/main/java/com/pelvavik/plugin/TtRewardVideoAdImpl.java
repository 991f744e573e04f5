package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 穿山甲激励视频
 */
public class TtRewardVideoAdImpl extends BaseRewardVideoAd {

    public TTRewardVideoAd rewardVideoAd;

    public TtRewardVideoAdImpl(Context context, AdData adData, RewardVideoCallback listener) {
        super(context, adData, listener);
    }

    /**
     * The SDK is initialised before the ad manager is used on the next line.
     */
    @Override
    public void requestAd() {
        AdInitializer.initTtSdk(this.context, this.adData.appId, this.adData.appKey);
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(getContext());

        // The express size is fixed at 500 by 500, whatever image size adData carries.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(this.adData.placementId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(this.adData.imageWidth, this.adData.imageHeight)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(this.adData.orientation);

        // The user id is set only when non-empty.
        if (!TextUtils.isEmpty(this.adData.userId)) {
            adSlotBuilder.setUserID(this.adData.userId);
        }
        requestAd(adNativeLoader, adSlotBuilder);
    }

    /**
     * Takes a prepared loader and builder. Media extra is added here, so it applies to both entry
     * points.
     */
    public void requestAd(TTAdNative adNativeLoader, AdSlot.Builder adSlotBuilder) {
        if (!TextUtils.isEmpty(this.adData.mediaExtra)) {
            adSlotBuilder.setMediaExtra(this.adData.mediaExtra);
        }
        // The result arrives through RewardVideoAdapter.
        adNativeLoader.loadRewardVideoAd(adSlotBuilder.build(), new RewardVideoAdapter(this));
    }

    @Override
    public void showAd(Activity activity) {
        // Before an ad is set, showing does nothing and reports no error.
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(rewardVideoAd);
    }

    @Override
    public boolean isValid() {
        // Valid only while the expiry lies ahead. For example, an expiry 1000 ms from now is
        // valid, and one at or before now is not. Before a load, the base check decides.
        if (rewardVideoAd != null) {
            long expirationTime = rewardVideoAd.getExpirationTimestamp();
            return expirationTime - System.currentTimeMillis() > 0L;
        }
        return super.isValid();
    }

    @Override
    public Object getAdObject() {
        return rewardVideoAd;
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
