// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

public class SplashAd {
    public SplashAdListener listener;
    private boolean shown;

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public static void load(SplashAdRequest request, SplashAdLoadListener listener) {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noFill(request.posId)) {
                listener.onAdLoadError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            listener.onAdLoaded(new SplashAd());
        });
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        StandIn.showPage(listener::onAdClick, listener::onAdClosed);
    }

    public interface SplashAdLoadListener {
        void onAdLoaded(Object ad);

        void onAdLoadError(int code, String msg);

        void onTimeOut();
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int code, String msg);
    }
}
