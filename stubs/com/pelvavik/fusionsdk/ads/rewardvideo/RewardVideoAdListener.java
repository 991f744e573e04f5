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

    default void onReward() {
    }

    default void onVideoComplete() {
    }

    default void onAdClosed() {
    }
}
