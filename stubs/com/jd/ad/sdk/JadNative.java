// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk;

import android.content.Context;

import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;

public class JadNative {
    private static final JadNative INSTANCE = new JadNative();

    private JadNative() {
    }

    public static JadNative getInstance() {
        return INSTANCE;
    }

    public void loadFeedAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        String id = slot.getPlacementId();
        // Unlike the real network load, the placement id alone decides success or failure.
        StandIn.post(() -> {
            if (StandIn.isNoFill(id)) {
                callback.nativeAdDidFail(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MESSAGE);
            } else {
                callback.nativeAdDidLoad(new JadNativeAd(id));
            }
        });
    }
}
