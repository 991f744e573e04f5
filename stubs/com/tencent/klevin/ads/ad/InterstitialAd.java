// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

public class InterstitialAd {
    private InterstitialAdListener listener;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(InterstitialAdRequest request, InterstitialAdLoadListener listener) {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            // Fill is decided from the pos id alone, while the real SDK asks its ad server.
            if (StandIn.noFill(request.posId)) {
                listener.onAdLoadError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            listener.onAdLoaded(new InterstitialAd());
        });
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return !shown;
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

    public interface InterstitialAdLoadListener {
        void onAdLoaded(InterstitialAd ad);

        void onAdLoadError(int code, String msg);
    }

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdError(int code, String msg);
    }
}
