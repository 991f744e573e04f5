package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;

/**
 * Forwards splash events to the loader's SplashAd2Listener. A loaded ad is handed to the loader
 * under this holder's adType.
 */
public class Splash2LoaderCallback extends BaseAdHolder implements SplashCallback {
    public final SplashAdLoader owner;
    public boolean closed = false;

    public Splash2LoaderCallback(SplashAdLoader owner, int type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onSplashLoaded(SplashAd ad) {
        // bindFrom runs before putResult, so the holder is filled by the time the loader sees the
        // result.
        bindFrom(ad);
        this.owner.putResult(adType, ad);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onAdShow() {
        if (this.owner.listener != null) {
            ((SplashAd2Listener) this.owner.listener).onAdShow();
        }

    }

    /**
     * Dismiss and skip share the closed flag, so whichever comes first sends the only onAdClosed.
     */
    @Override
    public void onAdDismiss() {
        // 防止多次回调
        if (!this.closed) {
            this.closed = true;
            if (this.owner.listener != null) {
                ((SplashAd2Listener) this.owner.listener).onAdClosed();
            }
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        // Errors go through the loader with this holder's adType, not straight to the listener.
        this.owner.handleResult(adType, type, code, msg);
    }

    @Override
    public void onAdClicked() {
        if (this.owner.listener != null) {
            ((SplashAd2Listener) this.owner.listener).onAdClicked();
        }
    }

    @Override
    public void onAdExposure() {
        SplashAd2Listener proxy = (SplashAd2Listener) this.owner.listener;

        try {
            // Exposure is forwarded only when the host SDK version is at least 29259. Any
            // Throwable from the check or the call is swallowed.
            if (FusionAdSDK.getSdkVersion() >= 29259) {
                if (proxy != null) {
                    proxy.onAdExposure();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAdSkip() {
        // 跳过广告。
        if (!this.closed) {
            this.closed = true;
            if (this.owner.listener != null) {
                ((SplashAd2Listener) this.owner.listener).onAdClosed();
            }
        }
    }
}
