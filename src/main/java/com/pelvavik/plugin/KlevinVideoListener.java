/*
 * Adapts the Klevin SDK's video callbacks to the fusion NativeVideoListener by forwarding load,
 * start, pause, complete and error, each ignored when no listener was given.
 */
package com.pelvavik.plugin;

import com.tencent.klevin.ads.ad.NativeAd;

public class KlevinVideoListener implements NativeAd.VideoAdListener {
    public final KlevinNativeAdLoader slot;
    public final com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener videoListener;

    public KlevinVideoListener(KlevinNativeAdLoader slot, com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener nativeVideoListener) {
        this.slot = slot;
        this.videoListener = nativeVideoListener;
    }

    /**
     * Progress updates are dropped; the fusion listener gets no progress call.
     */
    public void onProgressUpdate(long current, long duration) {
    }

    public void onVideoComplete(NativeAd nativeAd) {
        if (this.videoListener != null) {
            this.videoListener.onVideoComplete();
        }
    }

    public void onVideoError(int errorCode, int extraCode) {
        if (this.videoListener != null) {
            // The error goes out with a fixed first argument of 17, then the error code, then the
            // extra code as its decimal string, so 5 becomes "5".
            this.videoListener.onVideoError(17, errorCode, String.valueOf(extraCode));
        }
    }

    /**
     * Caching is not forwarded to the fusion listener.
     */
    public void onVideoCached(NativeAd nativeAd) {
    }

    public void onVideoLoad(NativeAd nativeAd) {
        if (this.videoListener != null) {
            this.videoListener.onVideoLoad();
        }
    }

    public void onVideoPaused(NativeAd nativeAd) {
        if (this.videoListener != null) {
            this.videoListener.onVideoPause();
        }
    }

    public void onVideoStartPlay(NativeAd nativeAd) {
        if (this.videoListener != null) {
            this.videoListener.onVideoStart();
        }
    }
}
