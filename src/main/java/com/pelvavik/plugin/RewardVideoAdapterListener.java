package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * Passes Baidu reward video callbacks to the ad's RewardVideoCallback. Every callback is dropped
 * while that listener is null.
 */
public class RewardVideoAdapterListener implements RewardVideoAd.RewardVideoAdListener {

    public final BaiduRewardVideoAd instance;

    public RewardVideoAdapterListener(BaiduRewardVideoAd instance) {
        this.instance = instance;
    }

    @Override
    public void onAdClick() {
        if (instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClose(float playScale) {
        if (instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onAdClosed();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // The SDK gives only a message, so the error uses type 8 with code -1.
        if (instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onError(8, -1, reason);
        }
    }

    @Override
    public void onAdLoaded() {
        if (instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onRewardAdLoaded(instance);
        }
    }

    @Override
    public void onAdShow() {
        if (instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onAdShow();
        }
    }

    @Override
    public void onAdSkip(float playScale) {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        // Only a verified reward is passed on.
        if (rewardVerify && instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onReward();
        }
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
        // A successful video download is reported as the video being cached.
        if (instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onRewardVideoCached();
        }
    }

    @Override
    public void playCompletion() {
        if (instance.listener != null) {
            ((RewardVideoCallback) instance.listener).onVideoComplete();
        }
    }
}
