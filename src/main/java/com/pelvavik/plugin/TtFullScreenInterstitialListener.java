package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TtFullScreenInterstitialListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final TtFullScreenInterstitialAd owner;

    public TtFullScreenInterstitialListener(TtFullScreenInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        // Each callback checks the listener for null before casting. A listener that is not an
        // InterstitialListener throws ClassCastException.
        if (owner.listener != null) ((InterstitialListener) owner.listener).onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        if (owner.listener != null) ((InterstitialListener) owner.listener).onAdClicked();
    }

    @Override
    public void onAdClose() {
        if (owner.listener != null) ((InterstitialListener) owner.listener).onAdClosed();
    }

    /**
     * Completion and skip are not forwarded to the listener.
     */
    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
