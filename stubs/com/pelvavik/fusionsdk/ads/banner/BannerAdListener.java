// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.banner;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface BannerAdListener extends CommonListener {
    void onBannerAdLoad(BannerAd bannerAd);

    void onAdShow();

    void onAdClicked(View view);

    void onAdClosed();
}
