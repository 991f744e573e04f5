package com.pelvavik.plugin;

import android.support.annotation.NonNull;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Forwards banner events to the owner's listener, which must be a BannerCallback. Events arriving
 * with no listener are dropped.
 */
public class GroMoreBannerListener implements GMBannerAdListener {
    public final BannerAdAdapter owner;

    public GroMoreBannerListener(BannerAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdClose();
        }
    }

    @Override
    public void onAdShow() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdShow();
        }
    }

    @Override
    public void onAdShowFail(@NonNull AdError adError) {
        CommonListener listener = this.owner.listener;
        // Reported with first argument 18, the same value NativeAdLoadListener uses, plus the
        // SDK's code and message.
        if (listener != null) {
            ((BannerCallback) listener).onError(18, adError.code, adError.message);
        }
    }

    @Override
    public void onAdClicked() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            BannerCallback callback = (BannerCallback) listener;
            WeakHolder holder = this.owner.bannerViewHolder;
            View target = null;
            if (holder != null) {
                // The clicked view is the banner view while still held, otherwise null.
                target = (View) holder.get();
            }
            callback.onAdClick(target);
        }
    }
}
