/*
 * Receives banner callbacks and ignores each one, since all five methods have empty bodies, giving
 * a do-nothing BannerCallback.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.banner.BannerAd;

public class EmptyBannerListener implements BannerCallback {
    @Override
    public void onError(int type, int code, String msg) {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdLoad(BannerAd bannerAd) {
    }

    @Override
    public void onAdClick(View view) {
    }

    @Override
    public void onAdShow() {
    }
}
