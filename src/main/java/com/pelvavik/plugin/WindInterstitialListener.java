/*
 * Passes Sigmob interstitial events to the InterstitialListener held on the wrapped
 * SigmobInterstitialAd. Load success, play start, click and close map to onAdLoaded, onAdShow,
 * onAdClicked and onAdClosed, and load and play errors go to onError. Preload results and play end
 * are ignored. Each forwarding method reads ad.listener afresh and does nothing when it is null.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

public class WindInterstitialListener implements WindInterstitialAdListener {
    public final SigmobInterstitialAd ad;

    public WindInterstitialListener(SigmobInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {

    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {

    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        // The stored listener is cast to InterstitialListener, so any other listener type throws
        // ClassCastException here.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdLoaded(ad);
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
        // Load and play failures are reported the same way: ad type 12, the Sigmob error code and
        // the placement id as the message.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(12, windAdError.getErrorCode(), placementId);
        }
    }

    @Override
    public void onInterstitialAdPlayStart(String placementId) {
        // Play start is the point reported to the listener as the ad being shown.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(String placementId) {

    }

    @Override
    public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(12, windAdError.getErrorCode(), placementId);
        }
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }
}
