// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

public class RewardAd {
    private RewardAdListener listener;
    private boolean shown;

    private RewardAd() {
    }

    public static void load(RewardAdRequest request, RewardAdLoadListener listener) {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            // Fill is decided from the pos id alone, while the real SDK asks its ad server.
            // onVideoPrepared follows onAdLoaded at once because no video is fetched here.
            if (StandIn.noFill(request.posId)) {
                listener.onAdLoadError(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MSG);
                return;
            }
            RewardAd ad = new RewardAd();
            listener.onAdLoaded(ad);
            listener.onVideoPrepared(ad);
        });
    }

    public void setListener(RewardAdListener listener) {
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
        // The video plays for three seconds, then completes and rewards.
        StandIn.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward();
        }, 3000);
    }

    public interface RewardAdLoadListener {
        void onAdLoaded(RewardAd ad);

        void onAdLoadError(int code, String msg);

        void onVideoPrepared(RewardAd ad);
    }

    public interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int code, String msg);

        void onReward();

        void onVideoComplete();
    }
}
