package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Forwards reward video load events to the ad's listener, which must be a RewardVideoCallback.
 * Each call is skipped when no listener is set, and failures carry the SDK's code and message.
 */
public class RewardVideoLoadCallback implements GMRewardedAdLoadCallback {
    public final GroMoreRewardVideoAd ad;

    public RewardVideoLoadCallback(GroMoreRewardVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onRewardVideoAdLoad() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onRewardAdLoaded(ad);
        }
    }

    @Override
    public void onRewardVideoCached() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onRewardVideoCached();
        }
    }

    @Override
    public void onRewardVideoLoadFail(@NonNull AdError adError) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onError(18, adError.code, adError.message);
        }
    }
}
