package com.pelvavik.plugin;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-network load reporting shared by the per-candidate relays: load success (with the load time
 * the caller put in adData.loadTime), load error, and the download and install of a promoted app.
 */
public abstract class AdEventReporter {
    public static final int EVENT_LOAD_SUCCESS = 1004;
    public static final int EVENT_LOAD_ERROR = 1005;
    public static final int EVENT_DOWNLOAD_FINISHED = 4000;
    public static final int EVENT_INSTALLED = 5000;

    public void reportLoadSuccess(Context context, AdData adData) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (adData != null) {
            params.put(StringKeys.elapsedTime, adData.loadTime);
        }
        AdHelper.reportAdEvent(context, EVENT_LOAD_SUCCESS, adData, params);
    }

    public void reportLoadError(Context context, AdData adData, String code, String message) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringKeys.errorCode, code);
        params.put(StringKeys.errorMessage, message);
        AdHelper.reportAdEvent(context, EVENT_LOAD_ERROR, adData, params);
    }

    public void reportDownloadFinished(Context context, AdData adData) {
        AdHelper.reportAdEvent(context, EVENT_DOWNLOAD_FINISHED, adData, null);
    }

    public void reportInstalled(Context context, AdData adData) {
        AdHelper.reportAdEvent(context, EVENT_INSTALLED, adData, null);
    }
}
