package com.pelvavik.plugin;

import android.content.Context;

import java.io.File;

/**
 * Points the loader's downloader at a cache file for the result's md5, then downloads into that
 * file.
 */
public class SubModuleDownloadCallback implements ResultCallback {
    public final PluginInitializer adLoader;
    public final Context context;

    public SubModuleDownloadCallback(PluginInitializer adLoader, Context context) {
        this.adLoader = adLoader;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        SubModuleFileInfo resultItem = (SubModuleFileInfo) result;
        // A null result does nothing, and any Throwable from the download steps is swallowed.
        if (resultItem != null) {
            try {
                adLoader.downloader.fileName = resultItem.md5;
                File cacheFile = adLoader.downloader.getCacheFile(context);
                adLoader.downloader.useCacheFile(cacheFile);
                // A checked sub-module is the plug-in's second start stage.
                if (PluginInitializer.setInitialized(adLoader.downloadFile(cacheFile, resultItem))) {
                    adLoader.onStage(2);
                }
            } catch (Throwable e) {
            }
        }
    }
}
