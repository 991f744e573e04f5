// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public final class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }

    final String posId;
    private final int ecpm;

    KsSplashScreenAd(String posId) {
        this.posId = posId;
        this.ecpm = KsStandIn.price(posId);
    }

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return ecpm;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = KsStandIn.adView(context, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        KsStandIn.later(() -> {
            if (listener != null) {
                listener.onAdShowStart();
            }
        });
        // The countdown ends after three seconds.
        KsStandIn.later(() -> {
            if (listener != null) {
                listener.onAdShowEnd();
            }
        }, 3000);
        return view;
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
