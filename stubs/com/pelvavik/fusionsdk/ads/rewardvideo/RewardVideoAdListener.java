// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.rewardvideo;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface RewardVideoAdListener extends CommonListener {
    void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd);

    default void onRewardVideoCached() {
    }

    default void onAdShow() {
    }

    default void onAdClicked() {
    }

    // rewardValue: the value the network granted, when it names one.
    default void onReward(String rewardValue) {
    }

    default void onVideoComplete() {
    }

    default void onAdClosed() {
    }
}
