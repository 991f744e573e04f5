/*
 * Reads the owner's listener field again on each event, so a listener set or cleared after
 * registration is honoured. Each forwarding method casts the listener to InterstitialListener,
 * while onAdOpened and onAdLeftApplication do nothing.
 */
package com.pelvavik.plugin;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * GroMore interstitial show, click, close and show failure to the ad's InterstitialListener.
 * Events arriving with no listener are dropped.
 */
public class InterstitialAdListenerImpl implements GMInterstitialAdListener {
    public final MediationInterstitialAd owner;

    public InterstitialAdListenerImpl(MediationInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialShow() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }

    @Override
    public void onInterstitialShowFail(AdError adError) {
        CommonListener listener = this.owner.listener;
        // A show failure is reported with code 18, with the SDK's own code and message passed as
        // sub-code and text.
        if (listener != null) {
            ((InterstitialListener) listener).onError(18, adError.code, adError.message);
        }
    }

    @Override
    public void onInterstitialAdClick() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    @Override
    public void onInterstitialClosed() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }

    /**
     * Opening is not forwarded; only onInterstitialShow reports the show.
     */
    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
