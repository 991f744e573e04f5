// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

import android.content.Context;

public final class QySdk {
    private static final QySdk AD_CLIENT = new QySdk();

    private QySdk() {
    }

    public static QySdk getAdClient() {
        return AD_CLIENT;
    }

    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }
}
