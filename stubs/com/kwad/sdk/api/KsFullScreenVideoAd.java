// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public final class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();
    }

    final String posId;
    private final int ecpm;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(String posId) {
        this.posId = posId;
        this.ecpm = KsStandIn.price(posId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        View view = KsStandIn.showOver(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        KsStandIn.later(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        // The video plays for three seconds, then ends and the page closes.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
            }
            KsStandIn.remove(view);
            if (listener != null) {
                listener.onPageDismiss();
            }
        }, 3000);
    }

    public boolean isAdEnable() {
        return !shown;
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
