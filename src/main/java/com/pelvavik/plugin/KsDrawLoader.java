package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * Runs the Kuaishou draw-ad load once the SDK is initialised; results go to a KsDrawAdListener of
 * the same loader.
 */
public class KsDrawLoader implements Runnable {
    public final LoadSuccessCallback params;

    public KsDrawLoader(LoadSuccessCallback params) {
        this.params = params;
    }

    @Override
    public void run() {
        long posId = 0;
        try {
            posId = Long.parseLong(this.params.posId);
        } catch (Exception ignored) {
        }
        // params.index carries the slot's adCount: at least 1, at most 5 as in the other KS loads.
        int adNum = 1;
        if (params.index >= 1) {
            adNum = params.index;
        }
        adNum = adNum <= 5 ? adNum : 5;

        KsScene scene = new KsScene.Builder(posId)
                .adNum(adNum).build();

        KsAdSDK.getLoadManager()
                .loadDrawAd(scene, new KsDrawAdListener(this.params.owner));
    }
}
