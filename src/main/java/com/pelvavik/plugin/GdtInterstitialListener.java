/*
 * Forwards GDT interstitial callbacks to the owner's InterstitialListener, with errors carrying
 * network type 2. Loading is reported from onADReceive when the SDK listener lacks
 * onRenderSuccess, otherwise from onRenderSuccess; either path stops the owner's timer first.
 * Every event is dropped when no listener is set.
 */
package com.pelvavik.plugin;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final GdtInterstitialAd owner;

    public GdtInterstitialListener(GdtInterstitialAd adImpl) {
        owner = adImpl;
    }

    @Override
    public void onADReceive() {
        GdtInterstitialAd ownerAd = owner;
        // When rendering is supported, receipt alone is not a load; the ad waits for
        // onRenderSuccess. The timer is stopped only when a listener exists.
        if (!ownerAd.renderSupported && ownerAd.listener != null) {
            ownerAd.stopTimer();
            ((InterstitialListener) ownerAd.listener).onAdLoaded(ownerAd);
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
        if (owner.listener != null) {
            ((InterstitialListener) owner.listener).onError(2, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        if (owner.listener != null) {
            ((InterstitialListener) owner.listener).onAdShow();
        }
    }

    @Override
    public void onADClicked() {
        if (owner.listener != null) {
            ((InterstitialListener) owner.listener).onAdClicked();
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        if (owner.listener != null) {
            ((InterstitialListener) owner.listener).onAdClosed();
        }
    }

    @Override
    public void onRenderSuccess() {
        GdtInterstitialAd ownerAd = owner;
        // Mirror of onADReceive: acts only when the render callback exists.
        if (ownerAd.renderSupported && ownerAd.listener != null) {
            ownerAd.stopTimer();
            ((InterstitialListener) ownerAd.listener).onAdLoaded(ownerAd);
        }
    }

    @Override
    public void onRenderFail() {
        // Render failures have no SDK code, so -1 is sent with a fixed message.
        if (owner.listener != null) {
            ((InterstitialListener) owner.listener).onError(2, -1, "render fail");
        }
    }
}
