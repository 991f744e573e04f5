// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener extends SplashAdListener {
    void onAdExposed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdSkip();

    void onLpClosed();
}
