/*
 * Callbacks for an interstitial ad's lifecycle, on top of those from CommonListener: loaded with
 * the ad, shown, clicked and closed.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;

public interface InterstitialListener extends CommonListener {
    void onAdLoaded(InterstitialAd interstitialAd);
    void onAdShow();
    void onAdClicked();
    void onAdClosed();
}
