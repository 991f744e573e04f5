package com.pelvavik.plugin;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Forwards Huawei interstitial callbacks to the owner's listener. Every method casts it to
 * InterstitialListener, so a listener of another type throws.
 */
public class HuaweiInterstitialListener extends InterstitialAdListener {

    public final HuaweiInterstitialAd owner;

    public HuaweiInterstitialListener(HuaweiInterstitialAd owner) {
        this.owner = owner;
    }

    public void onAdClicked() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    public void onAdClosed() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }

    public void onAdFailed(int errorCode) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            InterstitialListener interstitialAdListener = (InterstitialListener) listener;
            // The platform code is passed on, but the message is always the no-match text.
            interstitialAdListener.onError(15, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    public void onAdLoaded() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdLoaded(this.owner);
        }
    }

    public void onAdOpened() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            InterstitialListener interstitialAdListener = (InterstitialListener) listener;
            // Opened is reported as shown.
            interstitialAdListener.onAdShow();
        }
    }
}
