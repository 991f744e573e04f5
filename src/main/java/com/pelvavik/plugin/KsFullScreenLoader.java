/*
 * Builds a one-ad scene from the request key and asks the SDK to load a full-screen video ad, with
 * results going to the request's holder.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class KsFullScreenLoader implements Runnable {
    public final KsFullScreenInitCallback request;

    public KsFullScreenLoader(KsFullScreenInitCallback request) {
        this.request = request;
    }

    @Override
    public void run() {
        long posId = 0;
        // A non-numeric key leaves posId at 0, and the load request is still sent.
        try {
            posId = Long.parseLong(request.key);
        } catch (Exception e) {

        }
        KsScene scene = new KsScene.Builder(posId)
            .adNum(1)
            .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenVideoLoadListener(request.holder));
    }
}
