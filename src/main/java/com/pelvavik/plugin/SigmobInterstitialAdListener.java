/*
 * Maps the SDK's interstitial listener events onto the FullScreenVideoCallback held in the
 * adapter's listener, so an interstitial placement reports through the same callbacks as
 * full-screen video. Every forwarded event first checks that listener for null. Load success
 * passes the adapter as the loaded ad, play start counts as a show, play end as video completion,
 * and preload success as cached.
 */
package com.pelvavik.plugin;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

/**
 * Sigmob 广告监听器。
 */
public class SigmobInterstitialAdListener implements WindInterstitialAdListener {

    /**
     * The adapter's listener is looked up again at every event, and the adapter itself is handed
     * out as the loaded ad.
     */
    public final SigmobInterstitialAdapter holder;

    public SigmobInterstitialAdListener(SigmobInterstitialAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onAdClosed();
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
        // Load and play errors share scene code 12 and the SDK error code; the placement id
        // becomes the message.
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onError(12, windAdError.getErrorCode(), placementId);
        }
    }

    /**
     * Load success is kept apart from preload success below: the first yields
     * onFullScreenVideoLoaded, the second onFullScreenVideoCached.
     */
    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onFullScreenVideoLoaded(holder);
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(String placementId) {
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onVideoComplete();
        }
    }

    @Override
    public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onError(12, windAdError.getErrorCode(), placementId);
        }
    }

    /**
     * Play start is reported as onAdShow, the callback that FullScreenVideoAdImpl turns into an
     * impression report when it holds the best ad.
     */
    @Override
    public void onInterstitialAdPlayStart(String placementId) {
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onAdShow();
        }
    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {

    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {
        if (holder.listener != null) {
            ((FullScreenVideoCallback) holder.listener).onFullScreenVideoCached();
        }
    }
}
