// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.video;

import android.app.Activity;

public interface FullScreenVideoAd {
    void show(Activity activity);

    default boolean isValid() {
        return true;
    }

    default int getInteractionType() {
        return 0;
    }

    default void destroy() {
    }
}
