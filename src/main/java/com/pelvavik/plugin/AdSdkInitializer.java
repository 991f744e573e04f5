package com.pelvavik.plugin;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The plug-in's own-ad SDK: keeps the application context and the executor the own-ad requests
 * (AdRequestUtils.requestAds) run on.
 */
public class AdSdkInitializer {

    public static volatile Context context;
    public static final Executor executor = Executors.newCachedThreadPool();

    public static void initialize(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }
}
