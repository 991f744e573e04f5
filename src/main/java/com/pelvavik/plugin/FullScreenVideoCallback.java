package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

/**
 * Full-screen video events inside the plug-in. The networks send onSkippedVideo when the user
 * skips.
 */
public interface FullScreenVideoCallback extends CommonListener {
    void onFullScreenVideoLoaded(FullScreenVideoAd ad);

    void onFullScreenVideoCached();

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onVideoComplete();

    void onSkippedVideo();
}
