package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;

/**
 * Loads one interstitial slot: each tier picks through AdLoaderFactory2, and the winner goes to
 * the host's InterstitialAdListener, which then calls show(Activity).
 */
public class InterstitialAdWrapper extends ListAdBase {

    public InterstitialAdWrapper(Context context, InterstitialAdListener listener) {
        super(context, listener);
    }

    @Override
    public AdPickerBase createLoader(Context context, int type) {
        // Mode 1: the context is the live Activity the candidates need.
        return new AdLoaderFactory2((Activity) context, new InterstitialAdAdapter2(this, type), type);
    }

    @Override
    public void handleResult(Object result) {
        CommonListener listener = this.listener;
        if (listener != null && result instanceof InterstitialAd) {
            ((InterstitialAdListener) listener).onInterstitialAdLoad((InterstitialAd) result);
        }
    }
}
