/*
 * Forwards GroMore full-screen video load callbacks to the listener stored on the wrapped
 * GroMoreFullVideoAd, cast to FullScreenVideoCallback. An event is dropped when that listener is
 * null.
 */
package com.pelvavik.plugin;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class FullVideoLoadListener implements GMFullVideoAdLoadCallback {
    public final GroMoreFullVideoAd ad;

    public FullVideoLoadListener(GroMoreFullVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onFullVideoLoadFail(@NonNull AdError adError) {
        // A failed load is reported as ad type 18 with the SDK's error code and message.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onError(18, adError.code, adError.message);
        }
    }

    @Override
    public void onFullVideoAdLoad() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onFullScreenVideoLoaded(ad);
        }
    }

    @Override
    public void onFullVideoCached() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((FullScreenVideoCallback) listener).onFullScreenVideoCached();
        }
    }
}
