package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAd;

/**
 * Per-candidate banner relay: load and error go to the picker, and show, click and close reach
 * the caller only while isBestAd() holds.
 */
public class AdRequestHolder extends AbstractAdController implements BannerCallback {

    public AdRequestHolder(int priority) {
        super(priority);
    }

    @Override
    public void onAdLoad(BannerAd bannerAd) {
        reportResult();
    }

    @Override
    public void onError(int type, int code, String message) {
        reportFailure(type, code, message);
    }

    @Override
    public void onAdShow() {
        if (isBestAd()) {
            AdHelper.reportImpression(AppContext.context, adData, picker, candidate);
            CommonListener listener = callback;
            if (listener != null) {
                ((BannerCallback) listener).onAdShow();
            }
        }
    }

    @Override
    public void onAdClick(View view) {
        if (isBestAd()) {
            AdHelper.reportClick(AppContext.context, adData, picker, candidate);
            CommonListener listener = callback;
            if (listener != null) {
                ((BannerCallback) listener).onAdClick(view);
            }
        }
    }

    @Override
    public void onAdClose() {
        if (isBestAd()) {
            CommonListener listener = callback;
            if (listener != null) {
                ((BannerCallback) listener).onAdClose();
            }
        }
    }
}
