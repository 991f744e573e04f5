// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onNoAd(int errorCode, String message);

    void onADLoaded();

    void onAdFailed(int errorCode, String message);

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onVideoDownloadFailed();

    void onVideoDownloadSuccess();
}
