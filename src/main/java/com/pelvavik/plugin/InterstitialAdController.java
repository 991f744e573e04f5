package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;

/**
 * Loads one interstitial slot: each tier picks through InterstitialAdPicker, and the winner goes to
 * the host's InterstitialAdListener, which then calls show(Activity).
 */
public class InterstitialAdController extends ListAdBase {

    public InterstitialAdController(Context context, InterstitialAdListener listener) {
        super(context, listener);
    }

    @Override
    public AdPickerBase createLoader(Context context, int type) {
        // Mode 1: the context is the live Activity the candidates need.
        return new InterstitialAdPicker((Activity) context, new InterstitialLoaderCallback(this, type), type);
    }

    @Override
    public void handleResult(Object result) {
        CommonListener listener = this.listener;
        if (listener != null && result instanceof InterstitialAd) {
            ((InterstitialAdListener) listener).onInterstitialAdLoad((InterstitialAd) result);
        }
    }
}
