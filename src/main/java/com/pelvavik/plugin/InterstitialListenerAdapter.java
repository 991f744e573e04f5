/*
 * Relays JD interstitial callbacks to the InterstitialListener held by a JdInterstitialAd. Each
 * handler reads owner.listener when its event fires, so a listener set or cleared after
 * construction takes effect, and the cast assumes that listener is an InterstitialListener. Load
 * and render failures are both reported with ad type 19 and keep the SDK's own code and message.
 * Show, click and close map one-to-one onto onAdShow, onAdClicked and onAdClosed.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.interstitial.JADInterstitialListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * JD (new SDK) interstitial events to the ad's InterstitialListener. The ad counts as loaded once
 * rendered; events arriving with no listener are dropped.
 */
public class InterstitialListenerAdapter implements JADInterstitialListener {
    public final JdInterstitialAd owner;

    public InterstitialListenerAdapter(JdInterstitialAd owner) {
        this.owner = owner;
    }

    /**
     * Nothing is reported here. A load that never renders never reaches the listener, because
     * onAdLoaded comes only from onRenderSuccess.
     */
    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onLoadFailure(int code, String message) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(19, code, message);
        }
    }

    /**
     * The rendered view is not stored. The owner itself is passed as the loaded ad.
     */
    @Override
    public void onRenderSuccess(View view) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdLoaded(this.owner);
        }
    }

    /**
     * A render failure goes through the same onError path as a load failure, so the caller cannot
     * tell them apart except by code.
     */
    @Override
    public void onRenderFailure(int code, String message) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(19, code, message);
        }
    }

    @Override
    public void onExposure() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }

    @Override
    public void onClick() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    @Override
    public void onClose() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClosed();
        }
    }
}
