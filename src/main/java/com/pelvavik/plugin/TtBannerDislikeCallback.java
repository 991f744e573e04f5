package com.pelvavik.plugin;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class TtBannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final BannerExpressAd ad;

    public TtBannerDislikeCallback(BannerExpressAd ad) {
        this.ad = ad;
    }

    @Override
    public void onShow() {

    }

    /**
     * The two-argument form delegates with enforce set to true.
     */
    public void onSelected(int position, String value) {
        onSelected(position, value, true);
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        try {
            TTNativeExpressAd nativeExpressAd = ad.expressAd;
            View view = null;
            if (nativeExpressAd != null) {
                view = nativeExpressAd.getExpressAdView();
            }
            // The ad view is removed before the close callback.
            AdUtils.removeFromParent(view);
            // closeReported makes onAdClose fire at most once. It is set only when a listener
            // exists, and any Throwable, including a failed cast, is swallowed.
            if (!ad.closeReported) {
                CommonListener callback = ad.listener;
                if (callback != null) {
                    ((BannerCallback) callback).onAdClose();
                    ad.closeReported = true;
                }
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onCancel() {

    }

    public void onRefuse() {

    }
}
