// Stand-in for the Sigmob ad SDK (com.sigmob.windad), written for this plug-in's tests: not the real SDK.
package com.sigmob.windad.Splash;

import java.util.Map;

public final class WindSplashAdRequest {
    final String placementId;
    final String userId;
    final Map<String, Object> options;
    int fetchDelay;
    boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public void setFetchDelay(int seconds) {
        fetchDelay = seconds;
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }
}
