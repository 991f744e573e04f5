/*
 * Loads one Kuaishou splash ad for the callback's adId and sends the result to a
 * KsSplashLoadListener bound to the same splash ad.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class KsSplashLoader implements Runnable {

    public final KsSplashInitCallback request;

    public KsSplashLoader(KsSplashInitCallback request) {
        this.request = request;
    }

    @Override
    public void run() {
        long adId = 0L;
        // A null or non-numeric id is swallowed and leaves the scene id at 0.
        try {
            adId = Long.parseLong(request.adId);
        }
        catch (Exception ignored) {

        }
        KsScene scene = new KsScene.Builder(adId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsSplashLoadListener(request.target));
    }
}
