// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private View splashView;
    private boolean loaded;
    private boolean shown;
    private boolean dismissed;
    private boolean destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot and networkRequestInfo are not read here, while the real SDK uses them for the
     * request; onAdLoadTimeout is never called by this stub.
     */
    public void loadAd(GMAdSlotSplash slot, Object networkRequestInfo, GMSplashAdLoadCallback loadCallback) {
        StandIn.later(() -> {
            if (destroyed) {
                return;
            }
            if (StandIn.noFill(adUnitId)) {
                if (loadCallback != null) {
                    loadCallback.onSplashAdLoadFail(StandIn.noFillError());
                }
                return;
            }
            loaded = true;
            if (loadCallback != null) {
                loadCallback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || destroyed || container == null) {
            if (listener != null) {
                listener.onAdShowFail(StandIn.notReadyError());
            }
            return;
        }
        if (splashView == null) {
            splashView = StandIn.adView(container.getContext(), () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, null);
        }
        if (splashView.getParent() == null) {
            container.addView(splashView, new ViewGroup.LayoutParams(-1, -1));
        }
        shown = true;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return StandIn.ecpm(adUnitId);
    }

    public void destroy() {
        destroyed = true;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        if (shown && !dismissed) {
            dismissed = true;
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
