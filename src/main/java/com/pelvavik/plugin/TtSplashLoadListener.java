package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class TtSplashLoadListener implements TTAdNative.SplashAdListener {
    public final TTSplashAdImpl splashAd;

    public TtSplashLoadListener(TTSplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onError(int code, String message) {
        CommonListener listener = splashAd.listener;
        if (listener != null) {
            ((SplashCallback) listener).onError(splashAd.getAdType(), code, message);
        }
    }

    @Override
    public void onTimeout() {
        // A timeout is reported as an error with the fixed code -1005001001 and the message
        // "timeout".
        CommonListener listener = splashAd.listener;
        if (listener != null) {
            ((SplashCallback) listener).onError(splashAd.getAdType(), -1005001001, "timeout");
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad is ignored with no callback, so the listener gets neither a load nor an error.
        if (ttSplashAd != null) {
            splashAd.ttSplashAd = ttSplashAd;
            // The interaction and download listeners are attached before onSplashLoaded, so events
            // right after loading are caught.
            ttSplashAd.setSplashInteractionListener(new TTSplashInteractionListener(splashAd));
            splashAd.ttSplashAd.setDownloadListener(new SplashDownloadListener(splashAd));
            View view = null;
            if (splashAd.ttSplashAd != null) {
                view = splashAd.ttSplashAd.getSplashView();
            }
            // A null splash view leaves any earlier splashAd.view in place.
            if (view != null) {
                splashAd.view = view;
            }
            CommonListener listener = splashAd.listener;
            if (listener != null) {
                ((SplashCallback) listener).onSplashLoaded(splashAd);
            }
        }
    }
}
