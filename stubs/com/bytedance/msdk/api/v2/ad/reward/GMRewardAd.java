// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final Activity activity;
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        StandIn.later(() -> {
            if (destroyed) {
                return;
            }
            if (StandIn.noFill(adUnitId)) {
                if (callback != null) {
                    callback.onRewardVideoLoadFail(StandIn.noFillError());
                }
                return;
            }
            loaded = true;
            if (callback != null) {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    /**
     * This only reports the show: onVideoComplete and onRewardVerify are never called by this
     * class, unlike the real SDK after playback.
     */
    public void showRewardAd(Activity activity) {
        if (!isReady()) {
            if (listener != null) {
                listener.onRewardedAdShowFail(StandIn.notReadyError());
            }
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onRewardedAdShow();
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return StandIn.ecpm(adUnitId);
    }

    public void destroy() {
        destroyed = true;
        if (shown && !closed) {
            closed = true;
            if (listener != null) {
                listener.onRewardedAdClosed();
            }
        }
    }
}
