package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAdListener;

/**
 * Tier callback of the full-screen loader: the tier's winner and error go to the loader under this
 * holder's adType; the events of the shown ad go to the host listener.
 */
public class FullScreenVideoListenerImpl extends BaseAdHolder implements FullScreenVideoCallback {
    public final FullScreenVideoAdLoader owner;

    public FullScreenVideoListenerImpl(FullScreenVideoAdLoader owner, int type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onFullScreenVideoLoaded(FullScreenVideoAd ad) {
        bindFrom(ad);
        owner.putResult(adType, ad);
    }

    @Override
    public void onError(int type, int code, String message) {
        owner.handleResult(adType, type, code, message);
    }

    @Override
    public void onFullScreenVideoCached() {
        if (owner.listener != null) {
            ((FullScreenVideoAdListener) owner.listener).onFullScreenVideoCached();
        }
    }

    @Override
    public void onAdShow() {
        if (owner.listener != null) {
            ((FullScreenVideoAdListener) owner.listener).onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.listener != null) {
            ((FullScreenVideoAdListener) owner.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (owner.listener != null) {
            ((FullScreenVideoAdListener) owner.listener).onAdClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        if (owner.listener != null) {
            ((FullScreenVideoAdListener) owner.listener).onVideoComplete();
        }
    }

    @Override
    public void onSkippedVideo() {
        // The networks send onSkippedVideo on a skip.
        if (owner.listener != null) {
            ((FullScreenVideoAdListener) owner.listener).onSkippedVideo();
        }
    }
}
