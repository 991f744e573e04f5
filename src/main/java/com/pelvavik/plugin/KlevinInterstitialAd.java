/*
 * Loads one Klevin interstitial per request and keeps it in interstitialAd, which showAd and
 * isValid then use. The class is its own load listener. On success it stores the ad, attaches a
 * KlevinInterstitialListener for later events and reports itself as loaded. On error it reports
 * type 17 with the SDK's code and message.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

/**
 * Klevin (network 17) interstitial. Show, click, close and error events go through
 * KlevinInterstitialListener.
 */
public class KlevinInterstitialAd extends InterstitialAdBase implements InterstitialAd.InterstitialAdLoadListener {
    public InterstitialAd interstitialAd;

    public KlevinInterstitialAd(Activity activity, AdData adData, InterstitialListener listener) {
        super(activity, adData, listener);
    }

    @Override
    public int getAdType() {
        return 17;
    }

    @Override
    public void loadAd() {
        // SDK init runs on every request. The placement id must parse as a long.
        AdInitializer.initKlevin(context, adData.appId);
        // A placementId that is not numeric makes Long.parseLong throw NumberFormatException
        // before any request is sent.
        long posId = Long.parseLong(adData.placementId);
        InterstitialAdRequest.Builder builder = new InterstitialAdRequest.Builder();
        // Each request asks for a single ad.
        builder.setPosId(posId).setAdCount(1);
        InterstitialAd.load(builder.build(), this);
    }

    @Override
    public void showAd(Activity activity) {
        // The activity argument is not used. With no loaded ad, showAd does nothing.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isValid() {
        if (interstitialAd != null) {
            return interstitialAd.isValid();
        }
        // Before a load has stored an ad, validity falls back to the base class's rule.
        return super.isValid();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is stored even when it is null. The listener is still told the load succeeded,
        // and showAd then does nothing.
        interstitialAd = ad;
        if (ad != null) {
            ad.setListener(new KlevinInterstitialListener(this));
        }
        CommonListener listener = this.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdLoaded(this);
        }
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        CommonListener listener = this.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(17, code, msg);
        }
    }
}
