package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.SplashAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Relays splash callbacks to a SplashAdListener6. Each call is skipped when the ad has no
 * listener, and failures are sent with code -1 and the SDK's message.
 */
public class SplashAdCallback2 implements SplashAdListener {
    public final BaiduSplashAd ad;

    public SplashAdCallback2(BaiduSplashAd baiduSplashAd) {
        ad = baiduSplashAd;
    }

    @Override
    public void onADLoaded() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashAdListener6) listener).onSplashLoaded(ad);
        }
    }

    @Override
    public void onAdClick() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashAdListener6) listener).onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashAdListener6) listener).onAdDismiss();
        }
    }

    @Override
    public void onAdFailed(String error) {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashAdListener6) listener).onError(8, -1, error);
        }
    }

    @Override
    public void onAdPresent() {
        // Presentation is reported as both a show and an exposure, in that order.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashAdListener6) listener).onAdShow();
            ((SplashAdListener6) ad.listener).onAdExposure();
        }
    }
}
