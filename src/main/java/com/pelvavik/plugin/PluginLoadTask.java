package com.pelvavik.plugin;

import android.content.Context;

/**
 * Loads the downloaded sub-module: its entries become reachable and its deep-link checker is
 * handed to the downloader.
 */
public class PluginLoadTask implements Runnable {
    public final PluginInitializer initializer;
    public final Context context;
    public final ResultCallback callback;

    public PluginLoadTask(PluginInitializer initializer, Context context, ResultCallback callback) {
        this.initializer = initializer;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean loaded = AdUtils.getPluginLoader() != null;
        SubModuleFile downloader = initializer.downloader;
        downloader.checker = loaded ? new SubModuleUrlChecker() : null;
        downloader.enabled = loaded;
        downloader.ready = loaded;
        initializer.completed = loaded;
        initializer.pending = false;
        if (callback != null) {
            callback.onResult(loaded);
        }
    }
}
