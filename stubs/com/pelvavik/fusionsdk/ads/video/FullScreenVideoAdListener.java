// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.video;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface FullScreenVideoAdListener extends CommonListener {
    void onFullScreenVideoAdLoad(FullScreenVideoAd ad);

    default void onFullScreenVideoCached() {
    }

    default void onAdShow() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onVideoComplete() {
    }

    default void onSkippedVideo() {
    }
}
