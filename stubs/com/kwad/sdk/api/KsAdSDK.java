// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static boolean personalRecommend = true;

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }
}
