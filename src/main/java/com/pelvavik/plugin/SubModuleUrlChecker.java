package com.pelvavik.plugin;

import android.content.Context;

public class SubModuleUrlChecker implements UrlChecker {

    /**
     * Any Throwable from the native check, errors included, becomes false.
     */
    @Override
    public boolean check(Context context, String first, String second) {
        try {
            return NativeBridge.a(context, first, second);
        } catch (Throwable e) {
            return false;
        }
    }
}
