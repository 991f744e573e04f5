// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public final class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    final String posId;
    private final int ecpm;
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd(String posId) {
        this.posId = posId;
        this.ecpm = KsStandIn.price(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        View view = KsStandIn.showOver(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        KsStandIn.later(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        // It closes after three seconds.
        KsStandIn.later(() -> {
            KsStandIn.remove(view);
            if (listener != null) {
                listener.onAdClosed();
            }
        }, 3000);
    }

    public int getECPM() {
        return ecpm;
    }

    // Bid notices: the stand-in keeps the last of each.
    public long bidEcpm;
    public int lossReason;

    public void setBidEcpm(long ecpm, long highestLossEcpm) {
        bidEcpm = ecpm;
    }

    public void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason) {
        lossReason = reason;
    }
}
