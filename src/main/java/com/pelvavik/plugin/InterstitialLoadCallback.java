/*
 * Passes the GroMore interstitial load outcome to the MediationInterstitialAd's listener. That
 * listener is read when the callback fires and cast to InterstitialListener. On success the owner
 * itself is handed over as the loaded ad, and nothing is reported while the listener is null.
 */
package com.pelvavik.plugin;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * GroMore interstitial load result to the ad's InterstitialListener, with ad type 18 on failure.
 */
public class InterstitialLoadCallback implements GMInterstitialAdLoadCallback {
    public final MediationInterstitialAd owner;

    public InterstitialLoadCallback(MediationInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialLoad() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdLoaded(this.owner);
        }
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        CommonListener listener = this.owner.listener;
        // The AdError's code and message are forwarded unchanged.
        if (listener != null) {
            ((InterstitialListener) listener).onError(18, adError.code, adError.message);
        }
    }
}
