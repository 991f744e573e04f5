// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.banner;

import android.view.View;

public interface BannerAd {
    View getAdView();

    default int getInteractionType() {
        return 0;
    }

    default void destroy() {
    }
}
