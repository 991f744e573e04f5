/*
 * Maps each full-screen video callback one to one onto the adapter's listener. A page dismiss
 * becomes a close, a play end a completion, a play start a show, and a play error a load-failure
 * report.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Passes Kuaishou full-screen video callbacks to the adapter's listener, cast to
 * FullScreenVideoCallback. Every callback is dropped while that listener is null.
 */
public class KsFullScreenVideoListener implements
        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final KsFullScreenVideoAdapter ad;

    public KsFullScreenVideoListener(KsFullScreenVideoAdapter ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onPageDismiss() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onAdClosed();
        }
    }

    /**
     * A skip reaches the listener as onSkippedVideo.
     */
    @Override
    public void onSkippedVideo() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onSkippedVideo();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onVideoComplete();
        }
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            // The player's what and extra codes are dropped; every play error is reported with the
            // fixed value 10 and the reward-video load-fail code and message.
            AdErrorCode error = AdErrorCode.REWARD_VIDEO_LOAD_FAIL;
            ((FullScreenVideoCallback) listener).onError(10, error.code, error.message);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // The start of playback is what reaches the listener as onAdShow.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onAdShow();
        }
    }
}
