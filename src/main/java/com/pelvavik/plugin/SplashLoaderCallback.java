/*
 * One holder per splash ad type under a ContainerSplashAdLoader. Errors go to the loader's
 * handleResult with the same adType rather than to the listener, so the loader decides what the
 * caller hears. Other events go to the loader's listener cast to SplashAdListener. Unlike
 * Splash2LoaderCallback, countdown ticks are forwarded as onAdTick.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAdListener;

/**
 * Forwards splash events to the ContainerSplashAdLoader's SplashAdListener. A loaded ad is handed to the view
 * under this holder's adType.
 */
public class SplashLoaderCallback extends BaseAdHolder implements SplashCallback {
    public final ContainerSplashAdLoader owner;
    /**
     * This flag is never reset in this class, so one holder sends at most one close for its whole
     * lifetime.
     */
    public boolean closed = false;

    public SplashLoaderCallback(ContainerSplashAdLoader owner, int type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onSplashLoaded(SplashAd ad) {
        // bindFrom must come first so the holder is already filled when putResult lets the loader
        // act on it.
        bindFrom(ad);
        this.owner.putResult(adType, ad);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (this.owner.listener != null) {
            ((SplashAdListener) this.owner.listener).onAdTick(millisUntilFinished);
        }
    }

    @Override
    public void onAdShow() {
        if (this.owner.listener != null) {
            ((SplashAdListener) this.owner.listener).onAdShow();
        }
    }

    /**
     * Dismiss and skip share the closed flag, so whichever comes first sends the only onAdClosed.
     */
    @Override
    public void onAdDismiss() {
        if (!this.closed) {
            // The flag is set before the listener call, so a dismiss or skip triggered from inside
            // onAdClosed is ignored.
            this.closed = true;
            if (this.owner.listener != null) {
                ((SplashAdListener) this.owner.listener).onAdClosed();
            }
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        this.owner.handleResult(adType, type, code, msg);
    }

    @Override
    public void onAdClicked() {
        if (this.owner.listener != null) {
            ((SplashAdListener) this.owner.listener).onAdClicked();
        }
    }

    @Override
    public void onAdExposure() {
        // The cast sits outside the try, so a listener of the wrong type throws here instead of
        // being swallowed.
        SplashAdListener proxy = (SplashAdListener) this.owner.listener;
        try {
            // Same host-version gate as Splash2LoaderCallback.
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
        if (!this.closed) {
            this.closed = true;
            if (this.owner.listener != null) {
                ((SplashAdListener) this.owner.listener).onAdClosed();
            }
        }
    }
}
