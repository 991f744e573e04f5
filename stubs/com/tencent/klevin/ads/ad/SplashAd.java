// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

public class SplashAd {
    public SplashAdListener listener;

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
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
