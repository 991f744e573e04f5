/*
 * Implements every RewardVideoCallback method with an empty body, so load, cache, show, click,
 * close, reward, completion and error events of a reward video are all accepted and have no
 * effect.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;

/**
 * Every callback does nothing, so events sent here are dropped.
 */
public class DefaultRewardListener implements RewardVideoCallback {
    @Override
    public void onError(int type, int code, String message) {
    }

    @Override
    public void onRewardAdLoaded(RewardVideoAd rewardVideoAd) {
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onVideoComplete() {
    }

    /**
     * Both error callbacks, this one and onError, ignore their type, code and message.
     */
    @Override
    public void onRewardAdError(int type, int code, String message) {
    }

    @Override
    public void onRewardAdCompleted() {
    }
}
