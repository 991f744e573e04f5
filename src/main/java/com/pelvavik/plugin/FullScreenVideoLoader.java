/*
 * A Runnable that builds a KsScene from the callback's codeId and priority, then starts a
 * full-screen video load, with results going to a KsFullScreenVideoLoadListener for the owner.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class FullScreenVideoLoader implements Runnable {
    public final KsFullScreenVideoInitCallback params;

    public FullScreenVideoLoader(KsFullScreenVideoInitCallback params) {
        this.params = params;
    }

    @Override
    public void run() {
        long posId = 0;
        try {
            // A non-numeric or null codeId leaves posId at 0 and loading still proceeds.
            posId = Long.parseLong(this.params.codeId);
        } catch (Exception ignored) {
        }
        int priority = 1;
        if (params.priority >= 1) {
            priority = params.priority;
        }
        // adNum is priority clamped to 1..5: priority 0 gives 1, 3 gives 3, 8 gives 5.
        int adNum = priority <= 5 ? priority : 5;

        KsScene scene = new KsScene.Builder(posId)
                .adNum(adNum).build();

        KsAdSDK.getLoadManager()
                .loadFullScreenVideoAd(scene, new KsFullScreenVideoLoadListener(this.params.owner));
    }
}
