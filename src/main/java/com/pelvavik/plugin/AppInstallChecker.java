package com.pelvavik.plugin;

import android.content.Context;

/**
 * Delegates to AdDataHelper; the URL is not looked at.
 */
public class AppInstallChecker implements UrlChecker {
    @Override
    public boolean check(Context context, String packageName, String url) {
        return AdDataHelper.isAppInstalled(context, packageName);
    }
}
