// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    private View view;
    private AdInteractionListener listener;
    TTAppDownloadListener downloadListener;
    private boolean over;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    // Shows on attach, then counts down and reports the time over.
    public View getSplashView() {
        if (view == null && context != null) {
            view = StandIn.adView(context, "Ad", () -> {
                if (listener != null) {
                    listener.onAdClicked(view, StandIn.INTERACTION_TYPE);
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdShow(view, StandIn.INTERACTION_TYPE);
                }
                // No skip control exists here, so onAdSkip never fires; in the real SDK a tap on
                // skip ends the splash through it.
                StandIn.after(StandIn.SHOW_MS, () -> {
                    if (!over && listener != null) {
                        over = true;
                        listener.onAdTimeOver();
                    }
                });
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
