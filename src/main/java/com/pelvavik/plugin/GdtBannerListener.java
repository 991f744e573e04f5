package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * Passes banner SDK callbacks on to the target's listener as BannerCallback. Each callback does
 * nothing when no listener is set.
 */
public class GdtBannerListener implements UnifiedBannerADListener {
    public final GdtBannerAd target;

    public GdtBannerListener(GdtBannerAd bannerAd) {
        this.target = bannerAd;
    }

    @Override
    public void onADClicked() {
        CommonListener listener = this.target.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdClick(this.target.bannerView);
        }
    }

    @Override
    public void onADClosed() {
        CommonListener listener = this.target.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdClose();
        }
    }

    @Override
    public void onADExposure() {
        CommonListener listener = this.target.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdShow();
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADReceive() {
        // Records the receipt and notifies that the ad has loaded, whether or not a listener
        // exists.
        AdHelper.setBannerDownloadConfirmListener(this.target.bannerView);
        this.target.onExposed();
    }

    @Override
    public void onADCloseOverlay() {
    }

    @Override
    public void onNoAD(AdError error) {
        if (this.target.listener != null) {
            // The error reaches the listener through a main-handler post, and only if a listener
            // was set when the callback arrived.
            AdUtils.getMainHandler().post(new AdErrorNotifier(this, error));
        }

    }
}
