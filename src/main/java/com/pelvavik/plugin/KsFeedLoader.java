/*
 * Runnable that asks KsAdSDK for config feed ads for the task's placement, sending results to a
 * KuaishouFeedListener bound to task.manager.
 */
package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class KsFeedLoader implements Runnable {
    public final KsNativeExpressInitCallback task;

    public KsFeedLoader(KsNativeExpressInitCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        long posId = 0;
        try {
            // An unparsable placement id leaves posId at 0.
            posId = Long.parseLong(task.placementId);
        } catch (Exception e) {
        }
        // At most 5 ads; 0 becomes 1, so adCount 8 asks for 5.
        int adNum = Math.min(task.adCount, 5);
        if (adNum == 0) {
            adNum = 1;
        }
        KsScene scene = new KsScene.Builder(posId).adNum(adNum).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KuaishouFeedListener(task.manager));
    }
}
