/*
 * UrlChecker that delegates to the downloader's checker held by the PluginInitializer singleton,
 * answering false whenever that path is unavailable or throws.
 */
package com.pelvavik.plugin;

import android.content.Context;

public class ExternalAdChecker implements UrlChecker {
    public ExternalAdChecker(OwnAdClickController adController) {
    }

    @Override
    public boolean check(Context context, String pkg, String url) {
        boolean result;
        PluginInitializer pluginInitializer = PluginInitializer.getInstance();
        try {
            result = false;
            if (pluginInitializer.downloader != null) {
                // Delegation needs a downloader that is both enabled and ready and a non-null
                // checker; otherwise result stays false. getChecker is called twice, once for the
                // test and once for the call.
                if ((pluginInitializer.downloader.enabled && pluginInitializer.downloader.ready) && pluginInitializer.downloader.getChecker() != null) {
                    result = pluginInitializer.downloader.getChecker().check(context, pkg, url);
                }
            }
        } catch (Throwable ignored) {
            return false;
        }
        return result;
    }
}
