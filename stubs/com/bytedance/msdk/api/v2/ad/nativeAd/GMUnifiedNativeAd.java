// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;
    private boolean destroyed;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * The slot is ignored, so exactly one ad is delivered whatever its ad count, unlike the real
     * SDK, which requests from the slot.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        StandIn.later(() -> {
            if (destroyed || callback == null) {
                return;
            }
            if (StandIn.noFill(adUnitId)) {
                callback.onAdLoadedFail(StandIn.noFillError());
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            ads.add(new GMNativeAd(context, adUnitId));
            callback.onAdLoaded(ads);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
