package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.tencent.klevin.ads.ad.SplashAd;

public class KlevinSplashListener implements SplashAd.SplashAdListener {
    public final KlevinSplashAd owner;

    public KlevinSplashListener(KlevinSplashAd splashAdWrapper) {
        this.owner = splashAdWrapper;
    }

    public void onAdShow() {
        CommonListener listener = this.owner.listener;
        // A show reports onAdShow and then onAdExposure, in that order.
        if (listener != null) {
            ((SplashCallback) listener).onAdShow();
            ((SplashCallback) this.owner.listener).onAdExposure();
        }
    }

    public void onAdError(int errorCode, String errorMsg) {
        // Errors are posted to the main handler, so they reach the listener asynchronously on the
        // main thread.
        AdUtils.getMainHandler().post(new ErrorReportTask(this, errorCode, errorMsg));
    }

    public void onAdClosed() {
        if (this.owner.listener != null) {
            ((SplashCallback) this.owner.listener).onAdDismiss();
        }
    }

    public void onAdClick() {
        if (this.owner.listener != null) {
            ((SplashCallback) this.owner.listener).onAdClicked();
        }
    }

    public void onAdSkip() {
        if (this.owner.listener != null) {
            ((SplashCallback) this.owner.listener).onAdSkip();
        }
    }
}
