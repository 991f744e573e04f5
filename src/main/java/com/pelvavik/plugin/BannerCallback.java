package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAd;

/**
 * Plug-in side banner callbacks for load, show, click and close, on top of CommonListener.
 */
public interface BannerCallback extends CommonListener {
    void onAdLoad(BannerAd bannerAd);
    void onAdShow();
    void onAdClick(View view);
    void onAdClose();
}
