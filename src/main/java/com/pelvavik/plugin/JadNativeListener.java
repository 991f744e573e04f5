/*
 * Bridges JD SDK callbacks for a JadFeedExpressAd to the fusion listener. Load and render outcomes
 * become onError or onAdLoaded, and click, exposure and dismiss become the matching express-ad
 * events. The express wrapper is created only on a successful render and stored on the owning ad,
 * where the later handlers read it.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.ArrayList;

/**
 * Relays JD ad events to the ad's listener, which must be a NativeExpressCallback. Events that
 * need a view are dropped while expressAd is null; a render failure then ends the load.
 */
public class JadNativeListener implements JadListener {

    public final JadFeedExpressAd ad;

    public JadNativeListener(JadFeedExpressAd ad) {
        this.ad = ad;
    }

    /**
     * The click carries the wrapper's own express view as the clicked view.
     */
    @Override
    public void onAdClicked() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            NativeExpressAd expressAd = ad.expressAd;
            if (expressAd != null) {
                ((NativeExpressCallback) listener)
                        .onAdClicked(expressAd, expressAd.getNativeExpressView());
            }
        }
    }

    @Override
    public void onAdDismissed() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            NativeExpressAd expressAd = ad.expressAd;
            if (expressAd != null) {
                ((NativeExpressCallback) listener).onAdClosed(expressAd);
            }
        }
    }

    @Override
    public void onAdExposure() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            NativeExpressAd expressAd = ad.expressAd;
            if (expressAd != null) {
                ((NativeExpressCallback) listener).onAdShow(expressAd);
            }
        }
    }

    /**
     * Load failure does not depend on expressAd, so it always reaches a non-null listener as an
     * error with type 14 and the SDK's code and message.
     */
    @Override
    public void onAdLoadFailed(int code, String message) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onError(14, code, message);
        }
    }

    /**
     * Nothing is reported here; the ad is delivered only after rendering, in onAdRenderSuccess.
     */
    @Override
    public void onAdLoadSuccess() {

    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            NativeExpressAd expressAd = ad.expressAd;
            // Once a wrapper exists the failure goes to onRenderFail with that ad, not to onError.
            if (expressAd != null) {
                ((NativeExpressCallback) listener).onRenderFail(expressAd);
            } else {
                ((NativeExpressCallback) listener).onError(14, code, message);
            }
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // A null view counts as an empty result and is reported with code -1003006001 and "ads is
        // empty".
        if (view == null) {
            CommonListener listener = ad.listener;
            if (listener != null) {
                ((NativeExpressCallback) listener).onError(14, -1003006001, "ads is empty");
            }
        } else {
            // The wrapper is stored on the owning ad before notifying, so the click, exposure and
            // dismiss handlers can find it.
            ad.expressAd = new JadNativeExpressAd(ad, view);
            CommonListener listener = ad.listener;
            if (listener != null && ad.expressAd != null) {
                // Delivered as a one-element list together with the owning ad.
                ArrayList<NativeExpressAd> ads = new ArrayList<>();
                ads.add(ad.expressAd);
                ((NativeExpressCallback) listener).onAdLoaded(ad, ads);
            }
        }
    }
}
