package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * Runs the Kuaishou native-ad load once the SDK is initialised; results go to a
 * KsNativeAdLoadListener of the same loader.
 */
public class KsNativeLoader implements Runnable {
    public final KsNativeInitCallback params;

    public KsNativeLoader(KsNativeInitCallback params) {
        this.params = params;
    }

    @Override
    public void run() {
        // A non-numeric code id leaves posId at 0.
        long posId = 0;
        try {
            posId = Long.parseLong(this.params.codeId);
        } catch (Exception ignored) {
        }
        // params.adCount carries the slot's adCount: at least 1, at most 5 as in the other KS loads.
        int adNum = 1;
        if (params.adCount >= 1) {
            adNum = params.adCount;
        }
        adNum = adNum <= 5 ? adNum : 5;

        KsScene scene = new KsScene.Builder(posId)
                .adNum(adNum).build();

        KsAdSDK.getLoadManager()
                .loadNativeAd(scene, new KsNativeAdLoadListener(this.params.target));
    }
}
