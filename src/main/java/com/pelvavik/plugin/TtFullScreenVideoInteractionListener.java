/*
 * Forwards the Pangle full-screen video interaction events of one TtFullScreenVideoAdImpl to its
 * FullScreenVideoCallback. The load listener attaches this object to the ad after a successful
 * load.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Maps TT full-screen callbacks onto FullScreenVideoCallback. A video bar click is reported as
 * onAdClicked and a skip as onSkippedVideo.
 */
public class TtFullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final TtFullScreenVideoAdImpl adHost;

    public TtFullScreenVideoInteractionListener(TtFullScreenVideoAdImpl touTiaoFullScreenAd) {
        this.adHost = touTiaoFullScreenAd;
    }

    /**
     * Each method reads adHost.listener when the event arrives. A listener set after the load
     * still gets later events, and a null listener drops them.
     */
    public void onAdClose() {
        if (this.adHost.listener != null) {
            ((FullScreenVideoCallback) this.adHost.listener).onAdClosed();
        }
    }

    public void onAdShow() {
        if (this.adHost.listener != null) {
            ((FullScreenVideoCallback) this.adHost.listener).onAdShow();
        }
    }

    public void onAdVideoBarClick() {
        if (this.adHost.listener != null) {
            ((FullScreenVideoCallback) this.adHost.listener).onAdClicked();
        }
    }

    public void onSkippedVideo() {
        if (this.adHost.listener != null) {
            ((FullScreenVideoCallback) this.adHost.listener).onSkippedVideo();
        }
    }

    public void onVideoComplete() {
        if (this.adHost.listener != null) {
            ((FullScreenVideoCallback) this.adHost.listener).onVideoComplete();
        }
    }
}
