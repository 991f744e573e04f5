// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.splash;

import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

public interface SplashAd2 {
    void fetchAd();

    void fetchAndShowAd(ViewGroup container);

    void showAd(ViewGroup container);

    void destroy();

    int getEcpm();

    int getInteractionType();

    NativeAd.UnionType getUnionType();

    boolean isValid();

    void setDownloadConfirmListener(DownloadAdConfirmListener listener);
}
