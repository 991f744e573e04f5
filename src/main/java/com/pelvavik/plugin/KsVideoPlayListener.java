/*
 * Forwards Kuaishou native video playback events to a NativeVideoListener. Start, complete and
 * error are passed on, while pause, resume and ready produce no callback.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsNativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

public class KsVideoPlayListener implements KsNativeAd.VideoPlayListener {
    public final KsNativeAdLoader loader;
    public final NativeAd.NativeVideoListener listener;

    public KsVideoPlayListener(KsNativeAdLoader loader, NativeAd.NativeVideoListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onVideoPlayStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onVideoPlayPause() {
    }

    @Override
    public void onVideoPlayResume() {
    }

    @Override
    public void onVideoPlayComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        if (listener != null) {
            // Errors are tagged with type 10, with what passed as the code and extra turned into
            // text as the message.
            listener.onVideoError(10, what, String.valueOf(extra));
        }
    }

    @Override
    public void onVideoPlayReady() {
    }
}
