package com.pelvavik.plugin;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Passes GroMore full-screen video events on to the ad's FullScreenVideoCallback. Each callback
 * does nothing when no listener is set; a skip reaches it as onSkippedVideo.
 */
public class GMFullVideoListener implements GMFullVideoAdListener {
    public final GroMoreFullVideoAd ad;

    public GMFullVideoListener(GroMoreFullVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onFullVideoAdShow() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onAdShow();
        }
    }

    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onError(18, adError.code, adError.message);
        }
    }

    @Override
    public void onFullVideoAdClick() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onFullVideoAdClosed() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onAdClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onVideoComplete();
        }
    }

    /**
     * A playback error is not passed on: the ad is already shown.
     */
    @Override
    public void onVideoError() {
    }

    @Override
    public void onSkippedVideo() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onSkippedVideo();
        }
    }

    /**
     * A full-screen video grants no reward.
     */
    @Override
    public void onRewardVerify(RewardItem rewardItem) {
    }
}
