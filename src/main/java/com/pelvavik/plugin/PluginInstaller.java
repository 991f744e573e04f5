package com.pelvavik.plugin;

import android.content.Context;

public class PluginInstaller implements PairVerifier {

    /**
     * Any Throwable from the native check, errors included, becomes false.
     */
    @Override
    public boolean verify(Context context, String first, String second) {
        try {
            boolean res = NativeBridge.nativeCheckPair(context, first, second);
            return res;
        } catch (Throwable e) {
            return false;
        }
    }
}
