package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Maps TT full-screen callbacks onto FullScreenVideoListener2. A video bar click is reported as
 * onAdClicked and a skip as onSkippedVideo.
 */
public class FullScreenVideoListener4 implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final TouTiaoFullScreenAd adHost;

    public FullScreenVideoListener4(TouTiaoFullScreenAd touTiaoFullScreenAd) {
        this.adHost = touTiaoFullScreenAd;
    }

    public void onAdClose() {
        if (((AdBase) this.adHost).listener != null) {
            ((FullScreenVideoListener2) ((AdBase) this.adHost).listener).onAdClosed();
        }
    }

    public void onAdShow() {
        if (((AdBase) this.adHost).listener != null) {
            ((FullScreenVideoListener2) ((AdBase) this.adHost).listener).onAdShow();
        }
    }

    public void onAdVideoBarClick() {
        if (((AdBase) this.adHost).listener != null) {
            ((FullScreenVideoListener2) ((AdBase) this.adHost).listener).onAdClicked();
        }
    }

    public void onSkippedVideo() {
        if (((AdBase) this.adHost).listener != null) {
            ((FullScreenVideoListener2) ((AdBase) this.adHost).listener).onSkippedVideo();
        }
    }

    public void onVideoComplete() {
        if (((AdBase) this.adHost).listener != null) {
            ((FullScreenVideoListener2) ((AdBase) this.adHost).listener).onVideoComplete();
        }
    }
}
