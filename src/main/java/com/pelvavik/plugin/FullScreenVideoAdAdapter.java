/*
 * Handles full-screen video load results for a TtFullScreenInterstitialAd. A loaded ad is stored
 * on the owner, given an interaction listener and a download listener, and then reported through
 * onAdLoaded. Errors go to onError with the owner's ad type, and both cache callbacks do nothing.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class FullScreenVideoAdAdapter implements TTAdNative.FullScreenVideoAdListener {
    public final TtFullScreenInterstitialAd owner;

    public FullScreenVideoAdAdapter(TtFullScreenInterstitialAd fullScreenVideoAd) {
        this.owner = fullScreenVideoAd;
    }

    public void onError(int code, String message) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(this.owner.getAdType(), code, message);
        }
    }

    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
        // A null ad is ignored, so the listener gets neither a load callback nor an error
        // callback.
        if (fullScreenVideoAd != null) {
            owner.fullScreenAd = fullScreenVideoAd;
            owner.fullScreenAd.setFullScreenVideoAdInteractionListener(new TtFullScreenInterstitialListener(owner));
            owner.fullScreenAd.setDownloadListener(new DownloadListenerAdapter(owner));
            // Both listeners are attached before onAdLoaded, so the owner's ad is fully wired by
            // the time the callback runs.
            if (owner.listener != null) {
                ((InterstitialListener) owner.listener).onAdLoaded(owner);
            }
        }
    }

    public void onFullScreenVideoCached() {
    }

    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
