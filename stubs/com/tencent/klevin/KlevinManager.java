// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.listener.InitializationListener;

public final class KlevinManager {
    // The app's context, from which the SDK's ads build their views and open their page.
    public static Context context;

    private KlevinManager() {
    }

    public static void init(Context context, String appId, InitializationListener listener) {
        KlevinManager.context = context.getApplicationContext();
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
