package com.pelvavik.plugin;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Global state of the plug-in: the host's context, its app ids and the privacy answers it gave.
 */
public class AppContext {

    public static AppContext instance;

    // The host Application (SdkInitTask casts it to Application).
    public static Context context;
    // The context the express-ad reports are sent with.
    public static Context current;
    public static boolean ready;
    public static boolean loaded;
    // Whether the current network is one of allowedIds (AdHelper.matchesAllowedNetwork).
    public static boolean networkAllowed;
    public static int[] allowedIds;
    public static String appId;
    // The WeChat app id of mini-program launches: "wai" of the slot config (setWai).
    public static String wxAppId;
    public static boolean limitPersonalAds;
    public static boolean personalizedEnabled;
    public static boolean locationEnabled;
    public static boolean phoneStateEnabled;
    public static boolean wifiStateEnabled;
    public static boolean waiEnabled;
    public static long timeOffset;
    public static final Map<String, Boolean> cachedPaths = new HashMap<String, Boolean>();
    // Notice cards on screen, as weak references by their getDuration() (ResourceShowTask adds one, a click removes it).
    public final android.util.LongSparseArray noticeCards = new android.util.LongSparseArray();

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public static String getAppId() {
        return appId;
    }

    public static Context getContext() {
        return context;
    }

    public static void setWai(String value, boolean enabled) {
        wxAppId = value;
        waiEnabled = enabled;
    }

    public static void setTimeOffset(long offset) {
        timeOffset = offset;
    }

    public static void markCached(String path, boolean cached) {
        synchronized (cachedPaths) {
            cachedPaths.put(path, cached);
        }
    }

    /**
     * Opens the preferences and marks the plug-in ready (PluginInitializer.onStage waits for it).
     */
    public static void initSdk() {
        AdHelper.initPrefs(context);
        TopActivityHolder.tracker = new ActivityTracker();
        ((android.app.Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(TopActivityHolder.tracker);
        ready = true;
    }

    /**
     * The start-up tasks: the init-config request (its answer goes to ConfigResponseHandler) and
     * the sub-module download.
     */
    public static void startTasks() {
        BackgroundRequest.start(new InitConfigRequest(context), new InitConfigCallback(context));
        PluginInitializer.getInstance().initPlugin(context, getAppId());
    }

    /**
     * On an allowed network the click already closed the download dialog
     * (NativeAdListenerImpl.onAdClicked), so the confirm callback must not close it again.
     */
    public static boolean shouldSkipDialogClose() {
        return networkAllowed;
    }
}
