/*
 * Relays interstitial SDK click, close and show events to the holder's InterstitialListener when
 * one is set. Errors are instead handed to a KlevinInterstitialErrorTask posted on the main
 * handler.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.tencent.klevin.ads.ad.InterstitialAd;

public class KlevinInterstitialListener implements InterstitialAd.InterstitialAdListener {
    public final KlevinInterstitialAd holder;

    public KlevinInterstitialListener(KlevinInterstitialAd holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClick() {
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((InterstitialListener)listener).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((InterstitialListener)listener).onAdClosed();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        // Posting moves error delivery onto the main thread; the task receives this listener with
        // the raw code and message.
        AdUtils.getMainHandler().post(new KlevinInterstitialErrorTask(this, code, msg));
    }

    @Override
    public void onAdShow() {
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((InterstitialListener)listener).onAdShow();
        }
    }
}
