/*
 * Maps each rewarded-ad SDK event to one RewardVideoCallback method, reading session.listener at
 * call time and casting it. Error paths pass 18 as the first argument. Show failures carry the
 * SDK's code and message, while video errors send -1 and an empty message.
 */
package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Passes rewarded video callbacks on to the session's RewardVideoCallback. Each callback does
 * nothing when no listener is set.
 */
public class RewardedAdListenerAdapter implements GMRewardedAdListener {
    /**
     * Holds the listener field that every event reads.
     */
    public final GroMoreRewardVideoAd session;

    public RewardedAdListenerAdapter(GroMoreRewardVideoAd rewardVideoAd) {
        this.session = rewardVideoAd;
    }

    @Override
    public void onRewardClick() {
        CommonListener listener = this.session.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClicked();
        }

    }

    @Override
    public void onRewardVerify(@NonNull RewardItem item) {
        // The RewardItem's contents are not passed on; onReward takes no arguments.
        CommonListener listener = this.session.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onReward();
        }
    }

    @Override
    public void onRewardedAdClosed() {
        CommonListener listener = this.session.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClosed();
        }

    }

    @Override
    public void onRewardedAdShow() {
        CommonListener listener = this.session.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdShow();
        }

    }

    @Override
    public void onRewardedAdShowFail(@NonNull AdError error) {
        CommonListener listener = this.session.listener;
        // Show failures go to onError, while the playback errors below go to onRewardAdError.
        if (listener != null) {
            ((RewardVideoCallback) listener).onError(18, error.code, error.message);
        }

    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
        CommonListener listener = this.session.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onVideoComplete();
        }

    }

    @Override
    public void onVideoError() {
        CommonListener listener = this.session.listener;
        // Reports -1 and an empty message because this SDK callback gives no details.
        if (listener != null) {
            ((RewardVideoCallback) listener).onRewardAdError(18, -1, "");
        }
    }
}
