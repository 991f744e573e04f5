// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public final class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }

    final String posId;
    private AdInteractionListener listener;

    KsDrawAd(String posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        View view = KsStandIn.adView(context, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        KsStandIn.later(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        // The video plays for three seconds to its end.
        KsStandIn.later(() -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
            }
        }, 3000);
        return view;
    }
}
