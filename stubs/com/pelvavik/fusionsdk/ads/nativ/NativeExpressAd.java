// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.nativ;

import android.view.View;

public interface NativeExpressAd {
    View getNativeExpressView();

    void render();

    int getInteractionType();

    default int getCreativeType() {
        return 0;
    }

    void destroy();
}
