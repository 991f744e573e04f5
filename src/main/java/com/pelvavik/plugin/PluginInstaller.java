package com.pelvavik.plugin;

import android.content.Context;

public class PluginInstaller implements UrlChecker {

    /**
     * Any Throwable from the native check, errors included, becomes false.
     */
    @Override
    public boolean check(Context context, String first, String second) {
        try {
            boolean res = NativeBridge.a(context, first, second);
            return res;
        } catch (Throwable e) {
            return false;
        }
    }
}
