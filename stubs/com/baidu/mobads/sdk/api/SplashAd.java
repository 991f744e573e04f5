// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Context context;
    private final String placementId;
    private final RequestParameters parameters;
    private final SplashAdListener listener;
    private View splashView;
    private boolean loaded;
    // The last bidding notices any splash ad got, for a test to read.
    public static String lastBiddingSuccess;
    public static String lastBiddingFail;

    public SplashAd(Context context, String placementId, RequestParameters parameters, SplashAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        // A placement id with "silent" in it stands for a network that never answers.
        if (placementId != null && placementId.contains("silent")) {
            return;
        }
        StandIn.later(() -> {
            if (StandIn.noFill(placementId)) {
                if (listener != null) {
                    listener.onAdFailed(StandIn.NO_FILL_CODE + " " + StandIn.NO_FILL_MESSAGE);
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onADLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        if (splashView == null) {
            splashView = StandIn.adView(container.getContext());
            splashView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
        }
        if (splashView.getParent() == null) {
            container.addView(splashView, new ViewGroup.LayoutParams(-1, -1));
        }
        if (listener != null) {
            listener.onAdPresent();
            if (listener instanceof SplashInteractionListener) {
                ((SplashInteractionListener) listener).onAdExposed();
            }
            // The countdown ends after 3 s: the splash goes and is dismissed.
            View shown = splashView;
            StandIn.later(() -> {
                StandIn.remove(shown);
                listener.onAdDismissed();
            }, 3000);
        }
    }

    public String getECPMLevel() {
        return StandIn.price(placementId);
    }

    public void biddingSuccess(String price) {
        lastBiddingSuccess = price;
    }

    public void biddingFail(String reason) {
        lastBiddingFail = reason;
    }
}
