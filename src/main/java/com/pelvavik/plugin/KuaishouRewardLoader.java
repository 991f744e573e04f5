/*
 * Parses request.id as a numeric position id and starts a reward video load whose listener is
 * built for request.owner.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class KuaishouRewardLoader implements Runnable {
    public final KsRewardInitCallback request;

    public KuaishouRewardLoader(KsRewardInitCallback request) {
        this.request = request;
    }

    @Override
    public void run() {
        long posId = 0L;
        try {
            // A null or non-numeric id leaves posId at 0, and the load still runs with that value.
            posId = Long.parseLong(request.id);
        } catch (Exception exception) {
        }
        KsScene scene = (new KsScene.Builder(posId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsRewardVideoLoadListener(request.owner));
    }
}
