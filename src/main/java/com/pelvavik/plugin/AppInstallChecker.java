package com.pelvavik.plugin;

import android.content.Context;

/**
 * Delegates to AdDataHelper with all arguments unchanged.
 */
public class AppInstallChecker implements InstallStatusChecker {
    @Override
    public boolean isAppInstalled(Context context, String packageName, String extra) {
        return AdDataHelper.isAppInstalled(context, packageName, extra);
    }
}
