/*
 * Wraps one reward candidate's callback so that each event goes straight to listener when it is
 * set, with two exceptions. onAdShow also calls BaseRewardVideoAd.notifyExposure for the wrapped
 * ad, and onReward is gated by the ad's mRewarded flag. That flag lives on the ad rather than on
 * the wrapper, so every wrapper built for the same ad object shares it.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;

/**
 * Sits between one reward candidate and the picker's relay: the reward reaches the relay once per
 * ad, and the show also sends the exposure callback (once, see BaseRewardVideoAd.notifyExposure).
 */
public class RewardListenerWrapper implements RewardVideoCallback {
    public final BaseRewardVideoAd ad;
    public final RewardVideoCallback listener;

    public RewardListenerWrapper(BaseRewardVideoAd ad, RewardVideoCallback listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onError(int type, int code, String message) {
        if (listener != null) {
            listener.onError(type, code, message);
        }
    }

    @Override
    public void onRewardAdLoaded(RewardVideoAd rewardVideoAd) {
        if (listener != null) {
            listener.onRewardAdLoaded(rewardVideoAd);
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (listener != null) {
            listener.onRewardVideoCached();
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
        // This runs after the listener and also when listener is null, so the exposure is recorded
        // whether or not anyone is listening.
        BaseRewardVideoAd.notifyExposure(ad);
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onReward() {
        // Several networks send more than one reward signal for one view.
        if (ad.mRewarded) {
            return;
        }
        // The flag is set before forwarding, so a second reward that arrives while the listener
        // runs still takes the early return. It is also set when listener is null, so a reward
        // that arrives with no listener is used up.
        ad.mRewarded = true;
        if (listener != null) {
            listener.onReward();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onRewardAdError(int type, int code, String message) {
        if (listener != null) {
            listener.onRewardAdError(type, code, message);
        }
    }

    @Override
    public void onRewardAdCompleted() {
        if (listener != null) {
            listener.onRewardAdCompleted();
        }
    }
}
