/*
 * Adapts Kuaishou interstitial interaction callbacks to the owning InterstitialVideoAd. The
 * listener field is read on each event and cast to InterstitialListener, so a listener set or
 * cleared after construction takes effect. The page-dismiss and video callbacks have empty bodies
 * and report nothing.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsInterstitialAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Kuaishou interstitial show, click and close to the ad's InterstitialListener. Events arriving
 * with no listener are dropped.
 */
public class KsInteractionListener implements KsInterstitialAd.AdInteractionListener {
    public final InterstitialVideoAd owner;

    public KsInteractionListener(InterstitialVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        // Copying the field into a local keeps the null check and the call on the same listener,
        // even if the field changes between them.
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    @Override
    public void onAdShow() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }

    @Override
    public void onAdClosed() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
