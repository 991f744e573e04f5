// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void show(Activity activity);

    default int getInteractionType() {
        return 0;
    }

    default void destroy() {
    }
}
