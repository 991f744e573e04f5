/*
 * Runnable that builds a scene from the request's numeric posId and asks the SDK load manager for
 * an interstitial ad, reporting results to a listener for the request's owner.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class KsInterstitialLoader implements Runnable {
    public final KsInterstitialRequest request;

    public KsInterstitialLoader(KsInterstitialRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        KsScene scene = new KsScene.Builder(Long.parseLong(request.posId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialLoadListener(request.owner));
    }
}
