/*
 * Maps TT splash interaction callbacks onto the owning splash ad's listener. Click, show, skip and
 * time-over each forward to one or two SplashCallback methods, ignore the view and type arguments,
 * and send nothing while the listener is null.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Relays splash events to a SplashCallback; any other listener type makes the cast throw.
 */
public class TTSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final TTSplashAdImpl ad;

    public TTSplashInteractionListener(TTSplashAdImpl ad) {
        this.ad = ad;
    }

    public void onAdClicked(View view, int type) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashCallback) listener).onAdClicked();
        }
    }

    public void onAdShow(View view, int type) {
        CommonListener listener = ad.listener;
        // A show is reported as onAdShow and then onAdExposure; the second call re-reads
        // ad.listener instead of the local copy.
        if (listener != null) {
            ((SplashCallback) listener).onAdShow();
            ((SplashCallback) ad.listener).onAdExposure();
        }
    }

    public void onAdSkip() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashCallback) listener).onAdSkip();
        }
    }

    /**
     * Timer expiry reaches the listener as onAdDismiss, while a skip has its own onAdSkip.
     */
    public void onAdTimeOver() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashCallback) listener).onAdDismiss();
        }
    }
}
