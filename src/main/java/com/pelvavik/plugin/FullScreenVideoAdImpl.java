package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

public class FullScreenVideoAdImpl extends AbstractAdController implements FullScreenVideoListener2 {

    public FullScreenVideoAdImpl(int adType) {
        super(adType);
    }

    @Override
    public void onFullScreenVideoLoaded(FullScreenVideoAd ad) {
        // Not gated by canUseCache(), so load results are always reported. The ad argument is
        // unused.
        reportResult();
    }

    @Override
    public void onSkippedVideo() {
        if (canUseCache()) {
            if (callback != null) {
                ((FullScreenVideoListener2) callback).onSkippedVideo();
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (canUseCache()) {
            // Evaluated before the click is reported, so the decision reflects the state before
            // this click.
            boolean primary = AdDataHelper.shouldReportClick(adData);
            // The click is always reported, but the caller's callback fires only when
            // shouldReportClick was true.
            AdHelper.reportClick(AppContext.context, adData, adPool, session);
            if (primary && callback != null) {
                ((FullScreenVideoListener2) callback).onAdClicked();
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (canUseCache()) {
            if (callback != null) {
                ((FullScreenVideoListener2) callback).onAdClosed();
            }
        }
    }

    @Override
    public void onAdShow() {
        if (canUseCache()) {
            // The impression is reported before the caller's onAdShow.
            AdHelper.reportImpression(AppContext.context, adData, adPool, session);
            if (callback != null) {
                ((FullScreenVideoListener2) callback).onAdShow();
            }
        }
    }

    @Override
    public void onError(int sceneCode, int code, String message) {
        // Failures are reported even when canUseCache() is false, unlike the event callbacks here.
        reportFailure(sceneCode, code, message);
    }

    @Override
    public void onFullScreenVideoCached() {
        if (canUseCache()) {
            if (callback != null) {
                ((FullScreenVideoListener2) callback).onFullScreenVideoCached();
            }
        }
    }

    @Override
    public void onVideoComplete() {
        if (canUseCache()) {
            if (callback != null) {
                ((FullScreenVideoListener2) callback).onVideoComplete();
            }
        }
    }
}
