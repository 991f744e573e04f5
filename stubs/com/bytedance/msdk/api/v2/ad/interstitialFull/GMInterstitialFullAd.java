// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final Activity activity;
    private final String adUnitId;
    private GMInterstitialFullAdListener fullListener;
    private View shownView;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.fullListener = listener;
    }

    /**
     * The slot is not read in this stub, while the real SDK builds its ad request from it.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback loadCallback) {
        StandIn.later(() -> {
            if (destroyed || loadCallback == null) {
                return;
            }
            if (StandIn.noFill(adUnitId)) {
                loadCallback.onInterstitialFullLoadFail(StandIn.noFillError());
                return;
            }
            loaded = true;
            loadCallback.onInterstitialFullAdLoad();
            loadCallback.onInterstitialFullCached();
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void showAd(Activity activity) {
        if (!isReady()) {
            if (fullListener != null) {
                fullListener.onInterstitialFullShowFail(StandIn.notReadyError());
            }
            return;
        }
        shown = true;
        Activity host = activity != null ? activity : this.activity;
        shownView = StandIn.adView(host, () -> {
            if (fullListener != null) {
                fullListener.onInterstitialFullClick();
            }
        }, () -> {
            if (fullListener != null) {
                fullListener.onInterstitialFullShow();
            }
        });
        ViewGroup root = host.findViewById(android.R.id.content);
        if (root != null) {
            root.addView(shownView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return StandIn.ecpm(adUnitId);
    }

    public void destroy() {
        destroyed = true;
        if (shownView != null) {
            if (shownView.getParent() instanceof ViewGroup) {
                ((ViewGroup) shownView.getParent()).removeView(shownView);
            }
            shownView = null;
            if (fullListener != null) {
                fullListener.onInterstitialFullClosed();
            }
        }
    }
}
