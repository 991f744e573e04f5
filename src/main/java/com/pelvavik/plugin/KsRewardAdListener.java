/*
 * Turns Kuaishou reward-video interaction events into RewardVideoCallback calls on a
 * KsRewardVideoAdAdapter. Play start reports onAdShow, page dismiss reports onAdClosed, reward
 * verification reports onReward and play end reports onVideoComplete. Each handler reads the
 * adapter's listener at call time and casts it to RewardVideoCallback.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Passes Kuaishou reward video callbacks to the adapter's RewardVideoCallback. Every callback is
 * dropped while that listener is null.
 */
public class KsRewardAdListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final KsRewardVideoAdAdapter ad;

    public KsRewardAdListener(KsRewardVideoAdAdapter ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        // Reading the field once into a local keeps the null check and the call on the same
        // listener.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onPageDismiss() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClosed();
        }
    }

    @Override
    public void onRewardVerify() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onReward();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onVideoComplete();
        }
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // As in the full-screen flavour, the SDK's values are not passed on.
        CommonListener listener = ad.listener;
        if (listener != null) {
            // Network 10 and the fixed REWARD_VIDEO_LOAD_FAIL code and message are sent for this
            // playback error.
            AdErrorCode error = AdErrorCode.REWARD_VIDEO_LOAD_FAIL;
            ((RewardVideoCallback) listener).onRewardAdError(10, error.code, error.message);
        }
    }

    @Override
    public void onVideoPlayStart() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdShow();
        }
    }
}
