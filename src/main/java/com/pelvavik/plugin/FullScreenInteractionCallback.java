package com.pelvavik.plugin;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Kuaishou full-screen interstitial events to the ad's InterstitialListener: the video start is
 * the show, the page dismissal the close. Events arriving with no listener are dropped.
 */
public class FullScreenInteractionCallback implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final KsFullScreenVideoAdImpl owner;

    public FullScreenInteractionCallback(KsFullScreenVideoAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    @Override
    public void onPageDismiss() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
    }

    @Override
    public void onVideoPlayStart() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }
}
