package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAd;

/**
 * Per-candidate banner relay: load and error go to the picker, and show, click and close reach
 * the caller only while canUseCache() holds.
 */
public class AdRequestHolder extends AbstractAdController implements BannerCallback {

    public AdRequestHolder(int adType) {
        super(adType);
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
        if (canUseCache()) {
            AdHelper.reportImpression(AppContext.context, adData, adPool, session);
            CommonListener listener = callback;
            if (listener != null) {
                ((BannerCallback) listener).onAdShow();
            }
        }
    }

    @Override
    public void onAdClick(View view) {
        if (canUseCache()) {
            AdHelper.reportClick(AppContext.context, adData, adPool, session);
            CommonListener listener = callback;
            if (listener != null) {
                ((BannerCallback) listener).onAdClick(view);
            }
        }
    }

    @Override
    public void onAdClose() {
        if (canUseCache()) {
            CommonListener listener = callback;
            if (listener != null) {
                ((BannerCallback) listener).onAdClose();
            }
        }
    }
}
