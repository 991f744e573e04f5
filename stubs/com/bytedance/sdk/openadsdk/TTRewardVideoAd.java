// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    /**
     * Reward amount and name are fixed here; the real SDK reports those set for the slot.
     */
    static final int REWARD_AMOUNT = 1;
    static final String REWARD_NAME = "reward";

    private final long expirationTimestamp = System.currentTimeMillis() + TTFullScreenVideoAd.VALID_MS;
    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;
    TTAppDownloadListener downloadListener;
    private View view;

    TTRewardVideoAd(AdSlot slot) {
        this.mediationManager = StandIn.manager(slot.codeId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    // Covers the activity; after StandIn.SHOW_MS the video completes, the reward is verified
    // and the ad closes itself.
    public void showRewardVideoAd(Activity activity) {
        if (view != null || activity == null) {
            return;
        }
        view = StandIn.adView(activity, "Ad video", () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
            StandIn.after(StandIn.SHOW_MS, () -> {
                if (listener != null) {
                    listener.onVideoComplete();
                    // Only this callback reports the reward; onRewardArrived, onSkippedVideo and
                    // onVideoError never fire here, unlike the real SDK, which sends them for
                    // rewards, skips and playback errors.
                    listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME);
                    listener.onAdClose();
                }
                StandIn.remove(view);
            });
        });
        StandIn.cover(activity, view);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean valid, int amount, String name);

        void onRewardVerify(boolean valid, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean valid, int rewardType, Bundle extraInfo);
    }
}
