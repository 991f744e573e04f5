// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd {
    private final Activity activity;
    private final String adUnitId;
    private Object interstitialListener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    // The plug-in's listener and load-callback classes for these calls are not in the sources,
    // so their types are not known and no callback can be made.
    public void setAdInterstitialListener(Object listener) {
        this.interstitialListener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, Object loadCallback) {
        StandIn.later(() -> {
            if (!destroyed && !StandIn.noFill(adUnitId)) {
                loaded = true;
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void showAd(Activity activity) {
        if (isReady()) {
            shown = true;
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return StandIn.ecpm(adUnitId);
    }

    public void destroy() {
        destroyed = true;
    }
}
