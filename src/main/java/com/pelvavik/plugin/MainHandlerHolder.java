/*
 * Holds a Handler on the main looper and a download callback dispatcher constructed with that
 * handler.
 */
package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DownloadListener callbackExecutor = new DownloadCallbackDispatcher(handler);
}
