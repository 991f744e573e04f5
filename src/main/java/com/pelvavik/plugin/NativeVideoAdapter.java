/*
 * Relays GDT native video media events to the NativeVideoListener given at construction, one
 * listener method per event, skipping each call when that listener is null. Init, loading and
 * ready events are dropped.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class NativeVideoAdapter implements NativeADMediaListener {
    public final GdtNativeAd owner;
    public final NativeAd.NativeVideoListener listener;

    public NativeVideoAdapter(GdtNativeAd gdtAd, NativeAd.NativeVideoListener listener) {
        this.owner = gdtAd;
        this.listener = listener;
    }

    public void onVideoInit() {
    }

    public void onVideoLoading() {
    }

    public void onVideoReady() {
    }

    public void onVideoStart() {
        if (this.listener != null) {
            this.listener.onVideoStart();
        }
    }

    public void onVideoPause() {
        if (this.listener != null) {
            this.listener.onVideoPause();
        }
    }

    public void onVideoResume() {
        if (this.listener != null) {
            this.listener.onVideoResume();
        }
    }

    public void onVideoClicked() {
        if (this.listener != null) {
            this.listener.onVideoClicked();
        }
    }

    /**
     * The duration is not forwarded, because onVideoLoad takes no arguments.
     */
    public void onVideoLoaded(int duration) {
        if (this.listener != null) {
            this.listener.onVideoLoad();
        }
    }

    public void onVideoCompleted() {
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }

    public void onVideoStop() {
        if (this.listener != null) {
            this.listener.onVideoStop();
        }
    }

    public void onVideoError(AdError adError) {
        if (this.listener != null) {
            // Errors are tagged with the fixed type 2; adError must be non-null because its code
            // and message are read directly.
            this.listener.onVideoError(2, adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
