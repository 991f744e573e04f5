/*
 * Turns each Sigmob rewarded-video callback into the matching RewardVideoCallback call on the
 * owning ad's listener. Every method reads adSource.listener afresh, so a listener set or replaced
 * after the load starts still receives later events. When it is null the event is dropped.
 * Otherwise it is cast to RewardVideoCallback, and a listener of another CommonListener type would
 * throw ClassCastException. Errors always carry network 12, and placementId is otherwise ignored
 * except in the play-error and preload-fail messages.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

/**
 * Forwards Sigmob rewarded video callbacks to the ad's listener.
 */
public class SigmobRewardVideoListener implements WindRewardVideoAdListener {

    /**
     * The ad whose listener field is read on every callback; it is also the object reported as
     * loaded.
     */
    public final SigmobRewardVideoAd adSource;

    public SigmobRewardVideoListener(SigmobRewardVideoAd adSource) {
        this.adSource = adSource;
    }

    @Override
    public void onRewardAdClicked(String placementId) {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onRewardAdClosed(String placementId) {
        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClosed();
        }
    }

    @Override
    public void onRewardAdLoadError(WindAdError windError, String placementId) {
        CommonListener listener = adSource.listener;
        // Load errors keep the SDK's own error code and message.
        if (listener != null) {
            ((RewardVideoCallback) listener).onError(12, windError.getErrorCode(), windError.getMessage());
        }
    }

    @Override
    public void onRewardAdLoadSuccess(String placementId) {

        CommonListener listener = adSource.listener;
        // The wrapping SigmobRewardVideoAd, not the SDK's WindRewardVideoAd, is what the listener
        // receives as loaded.
        if (listener != null) {
            ((RewardVideoCallback) listener).onRewardAdLoaded(adSource);
        }
    }

    @Override
    public void onRewardAdPlayEnd(String placementId) {

        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onVideoComplete();
        }
    }

    @Override
    public void onRewardAdPlayError(WindAdError windError, String placementId) {
        CommonListener listener = adSource.listener;
        // Play errors drop the SDK error: the code is fixed at -1 and the placement id is sent as
        // the message, so the real cause does not reach the listener.
        if (listener != null) {
            ((RewardVideoCallback) listener).onRewardAdError(12, -1, placementId);
        }
    }

    @Override
    public void onRewardAdPlayStart(String placementId) {

        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdShow();
        }
    }

    @Override
    public void onRewardAdPreLoadFail(String placementId) {

        CommonListener listener = adSource.listener;
        // String.valueOf turns a null placement id into the text "null", so the message is never
        // null.
        if (listener != null) {
            ((RewardVideoCallback) listener).onError(12, AdErrorCode.REWARD_VIDEO_PRE_ERROR.code, String.valueOf(placementId));
        }
    }

    @Override
    public void onRewardAdPreLoadSuccess(String placementId) {

        CommonListener listener = adSource.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onRewardVideoCached();
        }
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {

        CommonListener listener = adSource.listener;
        // The WindRewardInfo is not inspected, so onReward carries no amount or validity details.
        if (listener != null) {
            ((RewardVideoCallback) listener).onReward();
        }
    }
}
