/*
 * Relays TT reward-video interaction events to the owner's RewardVideoCallback. Show, click,
 * close, completion and video errors are passed straight through. All three reward callbacks
 * funnel into notifyReward, which reports at most one reward or error per listener.
 */
package com.pelvavik.plugin;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final TtRewardVideoAdImpl owner;
    /**
     * Set by the first notifyReward call, after which later reward callbacks are dropped.
     */
    public boolean rewarded;

    public TtRewardAdListener(TtRewardVideoAdImpl ad) {
        owner = ad;
        rewarded = false;
    }

    @Override
    public void onAdShow() {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onAdClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onRewardAdError(owner.getAdType(), -1, null);
        }
    }

    @Override
    public void onRewardVerify(boolean valid, int rewardAmount, String rewardName) {
        // String.valueOf turns a null reward name into the text null.
        notifyReward(valid, rewardAmount, String.valueOf(rewardName));
    }

    @Override
    public void onRewardVerify(boolean valid, int amount, String name, int errorCode, String
        errorMsg) {
        // This overload reports the SDK's errorCode and errorMsg instead of the amount and name.
        notifyReward(valid, errorCode, errorMsg);
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        try {
            // A null extraInfo throws here and lands in the catch, which reports rewardType as the
            // code.
            int errorCode = extraInfo.getInt("reward_extra_key_error_code");
            String errorMsg = String.valueOf(extraInfo.getString("reward_extra_key_error_msg"));
            notifyReward(isRewardValid, errorCode, errorMsg);
        } catch (Throwable e) {
            notifyReward(isRewardValid, rewardType, "reward arrived error");
        }
    }

    // 只回调一次：有效时发放奖励，否则报错
    public final synchronized void notifyReward(boolean valid, int errorCode, String errorMsg) {
        if (rewarded) {
            return;
        }
        // Set before notifying, so a reentrant or concurrent call cannot report twice;
        // synchronized keeps the check and the set together.
        rewarded = true;
        // With no listener nothing is reported; otherwise a valid result calls onReward, and an
        // invalid one goes to onError with the given code and message.
        if (owner.listener != null && valid) {
            ((RewardVideoCallback) owner.listener).onReward();
        } else {
            if (owner.listener != null) {
                ((RewardVideoCallback) owner.listener).onError(owner.getAdType(), errorCode, errorMsg);
            }
        }
    }
}
