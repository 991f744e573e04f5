// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    public static boolean initialized;
    public static String appId;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void init(Context context, String appId, OnStartListener listener) {
        GDTAdSdk.appId = appId;
        initialized = true;
        if (listener != null) {
            listener.onStartSuccess();
        }
    }
}
