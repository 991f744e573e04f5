// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.splash;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

public interface SplashAd {
    void setDownloadConfirmListener(DownloadAdConfirmListener listener);

    void destroy();

    default int getInteractionType() {
        return 0;
    }

    default NativeAd.UnionType getUnionType() {
        return NativeAd.UnionType.UNKNOWN;
    }

    default boolean isValid() {
        return true;
    }
}
