// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View bannerView;
    private boolean loaded;
    private boolean destroyed;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot is ignored and fill depends only on "nofill" in the ad unit id; if destroy runs
     * before the posted task, no callback fires at all.
     */
    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        StandIn.later(() -> {
            if (destroyed || callback == null) {
                return;
            }
            if (StandIn.noFill(adUnitId)) {
                callback.onAdFailedToLoad(StandIn.noFillError());
                return;
            }
            loaded = true;
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        if (!loaded) {
            return null;
        }
        if (bannerView == null) {
            bannerView = StandIn.adView(activity, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, () -> {
                if (listener != null && !destroyed) {
                    listener.onAdShow();
                }
            });
        }
        return bannerView;
    }

    public void destroy() {
        boolean wasLoaded = loaded && !destroyed;
        destroyed = true;
        loaded = false;
        if (wasLoaded && listener != null) {
            listener.onAdClosed();
        }
    }
}
