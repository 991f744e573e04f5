/*
 * Adapts the splash SDK's SplashAdListener to the plugin's SplashCallback. Each SDK event reads
 * the listener from the wrapped BaiduSplashAd when the event arrives, so a listener that is set or
 * cleared later is seen on the next event.
 */
package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.SplashAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Relays splash callbacks to a SplashCallback. Each call is skipped when the ad has no
 * listener, and failures are sent with code -1 and the SDK's message.
 */
public class BaiduSplashAdListener implements SplashAdListener {
    public final BaiduSplashAd ad;

    public BaiduSplashAdListener(BaiduSplashAd baiduSplashAd) {
        ad = baiduSplashAd;
    }

    @Override
    public void onADLoaded() {
        // The loaded event passes the wrapped BaiduSplashAd instance itself to the callback.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashCallback) listener).onSplashLoaded(ad);
        }
    }

    @Override
    public void onAdClick() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((SplashCallback) listener).onAdDismiss();
        }
    }

    @Override
    public void onAdFailed(String error) {
        CommonListener listener = ad.listener;
        // The type argument is fixed at 8 for every splash failure.
        if (listener != null) {
            ((SplashCallback) listener).onError(8, -1, error);
        }
    }

    @Override
    public void onAdPresent() {
        CommonListener listener = ad.listener;
        // Presenting fires two callbacks in order, show and then exposure; the second one re-reads
        // ad.listener instead of using the checked local.
        if (listener != null) {
            ((SplashCallback) listener).onAdShow();
            ((SplashCallback) ad.listener).onAdExposure();
        }
    }
}
