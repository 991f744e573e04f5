// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    static final int CLOSE_COUNTDOWN_OVER = 1;

    private final Context context;
    private View view;
    private SplashAdListener listener;
    TTAppDownloadListener downloadListener;
    private boolean closed;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    // Shows on attach, then counts down and reports the close.
    public View getSplashView() {
        if (view == null && context != null) {
            view = StandIn.adView(context, "Ad", () -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            }, () -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
                StandIn.after(StandIn.SHOW_MS, () -> {
                    if (!closed && listener != null) {
                        closed = true;
                        listener.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER);
                    }
                });
            });
        }
        return view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
