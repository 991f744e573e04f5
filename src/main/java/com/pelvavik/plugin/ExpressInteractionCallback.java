/*
 * Turns the CSJ express ad's interaction events into calls on the owner's listener, cast to
 * InterstitialListener. Clicks and shows are passed on, a render failure becomes an error, and a
 * render success becomes loaded with the owner as the ad. The listener is read from the owner at
 * each event, so one set or cleared later applies. While it is null, events are dropped.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * CSJ interstitial express events: a rendered ad counts as loaded, a render failure as an error
 * of ad type 3.
 */
public class ExpressInteractionCallback implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TTInteractionExpressAd owner;

    public ExpressInteractionCallback(TTInteractionExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        CommonListener listener = owner.listener;
        // The error carries the owner's ad type, then the SDK's code and message in that order.
        if (listener != null) {
            ((InterstitialListener) listener).onError(owner.getAdType(), code, message);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onAdLoaded(owner);
        }
    }
}
