package com.pelvavik.plugin;

import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

/**
 * Bridges the platform splash callbacks to the HuaweiSplashAd's listener, which must be a
 * SplashCallback. Each callback is dropped when no listener is set.
 */
public class HuaweiSplashListener implements AdActionListener, AdListener {
    public final HuaweiSplashAd ad;

    public HuaweiSplashListener(HuaweiSplashAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClick() {
        if (this.ad.listener != null) {
            ((SplashCallback) this.ad.listener).onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (this.ad.listener != null) {
            ((SplashCallback) this.ad.listener).onAdDismiss();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Load failure is reported with code 15, with the platform's code as sub-code.
        if (this.ad.listener != null) {
            ((SplashCallback) this.ad.listener).onError(15, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onAdLoaded() {
        if (this.ad.listener != null) {
            // The splash view is stored as ad.view before onSplashLoaded, so the listener already
            // sees it.
            PPSSplashView splashView = this.ad.splashView;
            if (splashView != null) {
                this.ad.view = splashView;
            }
            ((SplashCallback) this.ad.listener).onSplashLoaded(this.ad);
        }
    }

    @Override
    public void onAdShowed() {
        // One show also counts as the exposure; both fire, show first.
        if (this.ad.listener != null) {
            ((SplashCallback) this.ad.listener).onAdShow();
            ((SplashCallback) this.ad.listener).onAdExposure();
        }
    }
}
