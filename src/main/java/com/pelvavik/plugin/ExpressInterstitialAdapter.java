/*
 * Adapts the interstitial SDK's listener to InterstitialListener for a BaiduExpressInterstitialAd.
 * No-ad and failure both report an error of type 8, and a load passes the wrapping ad itself.
 * Exposure, click and close map one to one, while cache, landing page, video download and
 * exposure-failure callbacks do nothing.
 */
package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class ExpressInterstitialAdapter implements ExpressInterstitialListener {
    public final BaiduExpressInterstitialAd ad;

    public ExpressInterstitialAdapter(BaiduExpressInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        // The listener is stored as CommonListener and cast here, so it must really be an
        // InterstitialListener or the cast throws; onNoAd and onAdFailed produce identical errors.
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((InterstitialListener) callback).onError(8, errorCode, message);
        }
    }

    @Override
    public void onADLoaded() {
        // The wrapping ad, not any SDK object, is handed to onAdLoaded.
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((InterstitialListener) callback).onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailed(int errorCode, String message) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((InterstitialListener) callback).onError(8, errorCode, message);
        }
    }

    @Override
    public void onADExposed() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((InterstitialListener) callback).onAdShow();
        }
    }

    /**
     * An exposure failure is not reported, so the listener gets neither onAdShow nor an error in
     * that case.
     */
    @Override
    public void onADExposureFailed() {

    }

    @Override
    public void onAdClick() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((InterstitialListener) callback).onAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((InterstitialListener) callback).onAdClosed();
        }
    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }
}
