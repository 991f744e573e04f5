package com.pelvavik.plugin;

import android.content.Context;

/**
 * The plug-in's entry for the host.
 */
public class FusionAdFactory {

    /**
     * The host hands over its context, app id and privacy answers; AppContext keeps them, and the
     * start-up (InitTask2: preferences, then the init-config request) runs off the caller's thread.
     */
    public static void init(Context context, String appId, boolean personalized, boolean location, boolean phoneState, boolean wifiState) {
        Context appContext = context.getApplicationContext();
        AppContext.context = appContext != null ? appContext : context;
        AppContext.appId = appId;
        AppContext.personalizedEnabled = personalized;
        AppContext.limitPersonalAds = !personalized;
        AppContext.locationEnabled = location;
        AppContext.phoneStateEnabled = phoneState;
        AppContext.wifiStateEnabled = wifiState;
        new Thread(new InitTask2(), "plugin-init").start();
    }
}
