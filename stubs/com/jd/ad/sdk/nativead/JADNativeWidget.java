// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.nativead;

import android.content.Context;
import android.graphics.Bitmap;

import com.jd.ad.sdk.StandIn;

public final class JADNativeWidget {
    private JADNativeWidget() {
    }

    public static Bitmap getLogo(Context context) {
        return StandIn.logo();
    }
}
