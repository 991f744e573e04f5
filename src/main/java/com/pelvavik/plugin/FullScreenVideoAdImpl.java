/*
 * Sits between an ad network adapter and the app-facing callback: it receives
 * FullScreenVideoCallback events and, for its own priority slot in AbstractAdController, decides
 * whether to forward them. Load results and errors always go to reportResult and reportFailure.
 * Display events are passed on only when isBestAd() is true and the callback field is set. Shows
 * and clicks also report impression and click data using adData, picker and candidate from the
 * base class.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

public class FullScreenVideoAdImpl extends AbstractAdController implements FullScreenVideoCallback {

    public FullScreenVideoAdImpl(int priority) {
        super(priority);
    }

    @Override
    public void onFullScreenVideoLoaded(FullScreenVideoAd ad) {
        // Not gated by isBestAd(), so load results are always reported. The ad argument is
        // unused.
        reportResult();
    }

    @Override
    public void onSkippedVideo() {
        if (isBestAd()) {
            if (callback != null) {
                ((FullScreenVideoCallback) callback).onSkippedVideo();
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (isBestAd()) {
            // The flag is read before reportClick runs, and reportClick runs whether or not the
            // flag then lets the app callback fire.
            boolean primary = AdDataHelper.shouldReportClick(adData);
            AdHelper.reportClick(AppContext.context, adData, picker, candidate);
            if (primary && callback != null) {
                ((FullScreenVideoCallback) callback).onAdClicked();
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (isBestAd()) {
            if (callback != null) {
                ((FullScreenVideoCallback) callback).onAdClosed();
            }
        }
    }

    @Override
    public void onAdShow() {
        if (isBestAd()) {
            // The impression is reported before the app callback, and is still reported when
            // callback is null.
            AdHelper.reportImpression(AppContext.context, adData, picker, candidate);
            if (callback != null) {
                ((FullScreenVideoCallback) callback).onAdShow();
            }
        }
    }

    @Override
    public void onError(int sceneCode, int code, String message) {
        // Failures are reported even when isBestAd() is false, unlike the event callbacks here.
        reportFailure(sceneCode, code, message);
    }

    @Override
    public void onFullScreenVideoCached() {
        if (isBestAd()) {
            if (callback != null) {
                ((FullScreenVideoCallback) callback).onFullScreenVideoCached();
            }
        }
    }

    @Override
    public void onVideoComplete() {
        if (isBestAd()) {
            if (callback != null) {
                ((FullScreenVideoCallback) callback).onVideoComplete();
            }
        }
    }
}
