/*
 * Adapts the SDK's full-screen video listener events onto the FullScreenVideoCallback held in the
 * adapter's listener field, so the rest of the plugin sees one callback shape. Each event reads
 * instance.listener when it fires, does nothing when it is null, and otherwise casts it, so the
 * adapter must hold a FullScreenVideoCallback or the cast throws ClassCastException. Load success
 * passes the adapter itself as the loaded ad.
 */
package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

public class BaiduFullScreenAdListener implements FullScreenVideoAd.FullScreenVideoAdListener {

    /**
     * The adapter's listener field is read on every event rather than cached, so a listener set or
     * cleared after construction takes effect.
     */
    public final BaiduFullScreenAdapter instance;

    public BaiduFullScreenAdListener(BaiduFullScreenAdapter instance) {
        this.instance = instance;
    }

    @Override
    public void onAdClick() {
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClose(float playScale) {
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onAdClosed();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // Reports scene code 8 with code -1, because this SDK failure supplies only a reason
        // string.
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onError(8, -1, reason);
        }
    }

    @Override
    public void onAdLoaded() {
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onFullScreenVideoLoaded(instance);
        }
    }

    @Override
    public void onAdShow() {
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onAdShow();
        }
    }

    @Override
    public void onAdSkip(float playScale) {
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onSkippedVideo();
        }
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onFullScreenVideoCached();
        }
    }

    @Override
    public void playCompletion() {
        if (instance.listener != null) {
            ((FullScreenVideoCallback) instance.listener).onVideoComplete();
        }
    }
}
