/*
 * Relays Kuaishou full-screen video load results for a KsFullScreenVideoAdImpl to its listener,
 * cast to InterstitialListener, with 10 as the first error argument. A successful load keeps the
 * first ad, attaches a FullScreenInteractionCallback and reports onAdLoaded. onRequestResult and
 * onFullScreenVideoResult do nothing.
 */
package com.pelvavik.plugin;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final KsFullScreenVideoAdImpl owner;

    public FullScreenVideoLoadListener(KsFullScreenVideoAdImpl ad) {
        this.owner = ad;
    }

    @Override
    public void onRequestResult(int code) {

    }

    @Override
    public void onError(int code, String msg) {
        // The owner's listener must implement InterstitialListener, or this cast throws.
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(10, code, msg);
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ads) {

    }

    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads) {
        // A null or empty list, or a null first element, falls through to error 1000 even when
        // later elements exist.
        if (ads != null && ads.size() > 0) {
            this.owner.fullScreenAd = ads.get(0);
            if (this.owner.fullScreenAd != null) {
                this.owner.fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionCallback(this.owner));
                CommonListener listener = this.owner.listener;
                if (listener != null) {
                    ((InterstitialListener) listener).onAdLoaded(this.owner);
                    return;
                }
                return;
            }
        }
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((InterstitialListener) listener).onError(10, 1000, "没有广告");
        }
    }

}
