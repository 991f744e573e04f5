package com.pelvavik.plugin;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * iQiyi banner load result: keeps the banner handle on the ad, then reports it to the ad's
 * BannerCallback. Events arriving with no listener are dropped.
 */
public class QyBannerListener implements IQYNative.BannerAdListener {
    public final QyBannerAd owner;

    public QyBannerListener(QyBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onError(13, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onBannerAdLoad(IQyBanner banner) {
        this.owner.bannerHandle = banner;
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((BannerCallback) listener).onAdLoad(this.owner);
        }
    }
}
