// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.huawei.openalliance.ad.StandIn;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            InterstitialAdListener l = listener;
            // Load makes no request: an id containing nofill fails and any other loads, where the
            // real SDK waits on its ad server.
            if (StandIn.isNoFill(adId)) {
                if (l != null) {
                    l.onAdFailed(StandIn.NO_FILL_CODE);
                }
                return;
            }
            loaded = true;
            if (l != null) {
                l.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded || shown || activity == null) {
            return;
        }
        shown = true;
        Dialog dialog = StandIn.showDialog(activity, StandIn.adView(activity, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }), () -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        if (listener != null) {
            listener.onAdOpened();
        }
        // The ad closes itself after three seconds.
        StandIn.postDelayed(dialog::dismiss, 3000);
    }
}
