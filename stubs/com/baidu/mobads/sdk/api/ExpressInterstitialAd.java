// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ExpressInterstitialAd {
    private Context context;
    private String placementId;
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private boolean shown;
    private View shownView;
    public String lastBiddingSuccess;
    public String lastBiddingFail;

    public ExpressInterstitialAd() {
    }

    public ExpressInterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.later(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noFill(placementId)) {
                listener.onNoAd(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MESSAGE);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null) {
            return;
        }
        shown = true;
        shownView = StandIn.adView(activity);
        shownView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        StandIn.whenShown(shownView, () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
        activity.addContentView(shownView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // It closes after three seconds.
        StandIn.later(this::destroy, 3000);
    }

    public void destroy() {
        if (shownView != null) {
            if (shownView.getParent() instanceof ViewGroup) {
                ((ViewGroup) shownView.getParent()).removeView(shownView);
            }
            shownView = null;
            if (listener != null) {
                listener.onAdClose();
            }
        }
    }

    /**
     * The price comes from StandIn.price for the placement id, not from a served ad.
     */
    public String getECPMLevel() {
        return StandIn.price(placementId);
    }

    /**
     * In this stub, biddingSuccess and biddingFail only store their argument in public fields for
     * tests to read, unlike the Baidu SDK, which reports the bidding result.
     */
    public void biddingSuccess(String price) {
        lastBiddingSuccess = price;
    }

    public void biddingFail(String reason) {
        lastBiddingFail = reason;
    }
}
