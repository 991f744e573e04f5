/*
 * Relays one JD banner's SDK callbacks to the listener of the JadBannerAd it was built for, cast
 * to BannerCallback. The ad counts as loaded only at render: the rendered view is stored as
 * bannerView first, so the listener can already use it in onAdLoad. Load and render failures both
 * pass 19 and the SDK's own code and message to onError.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.jd.ad.sdk.banner.JADBannerListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * JD (new SDK) banner events to the ad's BannerCallback. The rendered view becomes the ad's
 * bannerView before the load is reported; events arriving with no listener are dropped.
 */
public class AdCallbackAdapter implements JADBannerListener {
    public final JadBannerAd owner;

    public AdCallbackAdapter(JadBannerAd owner) {
        this.owner = owner;
    }

    /**
     * Nothing is reported here; success is reported once rendering yields a view.
     */
    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onLoadFailure(int code, String message) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onError(19, code, message);
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        this.owner.bannerView = view;
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdLoad(this.owner);
        }
    }

    @Override
    public void onRenderFailure(int code, String message) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onError(19, code, message);
        }
    }

    @Override
    public void onExposure() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdShow();
        }
    }

    @Override
    public void onClick() {
        CommonListener listener = this.owner.listener;
        // The click carries the stored bannerView, which stays null unless a render succeeded
        // first.
        if (listener != null) {
            ((BannerCallback) listener).onAdClick(this.owner.bannerView);
        }
    }

    @Override
    public void onClose() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdClose();
        }
    }
}
