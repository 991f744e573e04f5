/*
 * Relays GroMore video events for one native ad to the host's video listener, with each SDK
 * callback mapped to its host counterpart.
 */
package com.pelvavik.plugin;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

/**
 * Forwards GroMore video events to the host's NativeVideoListener; errors carry type 18. A null
 * listener makes every callback a no-op, and progress is not forwarded.
 */
public class VideoListenerAdapter implements GMVideoListener {
    public final GMUnifiedNativeAdImpl slot;
    public final NativeAd.NativeVideoListener videoListener;

    public VideoListenerAdapter(GMUnifiedNativeAdImpl slot, NativeAd.NativeVideoListener videoListener) {
        this.slot = slot;
        this.videoListener = videoListener;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoStart() {
        if (videoListener != null) {
            videoListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (videoListener != null) {
            videoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (videoListener != null) {
            videoListener.onVideoResume();
        }
    }

    @Override
    public void onVideoCompleted() {
        // The SDK's onVideoCompleted is renamed to the host's onVideoComplete.
        if (videoListener != null) {
            videoListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (videoListener != null) {
            // The SDK error's code and message pass through unchanged after the type, so the host
            // sees GroMore's own codes rather than mapped ones.
            videoListener.onVideoError(18, adError.code, adError.message);
        }
    }
}
