package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;

/**
 * Reward-video events inside the plug-in: load, cache, show, click, reward, completion and close.
 * onError is a load failure; onRewardAdError is a failure after the load (play or show).
 */
public interface RewardVideoCallback extends CommonListener {
    void onRewardAdLoaded(RewardVideoAd rewardVideoAd);

    void onRewardVideoCached();

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onReward();

    void onVideoComplete();

    void onRewardAdError(int type, int code, String message);

    void onRewardAdCompleted();
}
