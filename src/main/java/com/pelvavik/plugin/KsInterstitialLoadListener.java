/*
 * Handles KS interstitial load results for an InterstitialVideoAd. Errors are reported with the
 * fixed ad type 10, and a successful load stores the first returned ad on the owner before calling
 * onAdLoaded.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final InterstitialVideoAd owner;

    public KsInterstitialLoadListener(InterstitialVideoAd interstitialVideoAd) {
        this.owner = interstitialVideoAd;
    }

    public void onError(int code, String errorMsg) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(10, code, errorMsg);
        }
    }

    public void onRequestResult(int adNumber) {
    }

    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        // With no listener, returned ads are not stored at all. A null or empty list still
        // triggers onAdLoaded and leaves ksAd as it was.
        if (owner.listener != null) {
            if (list != null && list.size() > 0) {
                owner.ksAd = list.get(0);
            }
            ((InterstitialListener) this.owner.listener).onAdLoaded(this.owner);
        }
    }
}
