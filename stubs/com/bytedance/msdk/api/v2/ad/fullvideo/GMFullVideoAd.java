// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    private final Activity activity;
    private final String adUnitId;
    private GMFullVideoAdListener fullVideoAdListener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;
    private boolean closed;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.fullVideoAdListener = listener;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        StandIn.later(() -> {
            if (destroyed) {
                return;
            }
            if (StandIn.noFill(adUnitId)) {
                if (callback != null) {
                    callback.onFullVideoLoadFail(StandIn.noFillError());
                }
                return;
            }
            loaded = true;
            if (callback != null) {
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    /**
     * No ad is actually displayed: a ready ad fires only onFullVideoAdShow, with no playback,
     * completion or click, and onFullVideoAdClosed comes only later, from destroy.
     */
    public void showFullAd(Activity activity) {
        if (!isReady()) {
            if (fullVideoAdListener != null) {
                fullVideoAdListener.onFullVideoAdShowFail(StandIn.notReadyError());
            }
            return;
        }
        shown = true;
        if (fullVideoAdListener != null) {
            fullVideoAdListener.onFullVideoAdShow();
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return StandIn.ecpm(adUnitId);
    }

    public void destroy() {
        destroyed = true;
        if (shown && !closed) {
            closed = true;
            if (fullVideoAdListener != null) {
                fullVideoAdListener.onFullVideoAdClosed();
            }
        }
    }
}
