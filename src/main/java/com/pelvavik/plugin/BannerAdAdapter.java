/*
 * Loads and shows a banner ad through the GroMore banner API. loadAd initializes GroMore with the
 * configured app id and key, creates the GMBannerAd, attaches the listener and load callback
 * adapters, and requests an ad with a slot built from the ad data. getAdView then exposes the
 * banner view, and destroy releases both the base resources and the banner.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class BannerAdAdapter extends BannerAdBase {
    public GMBannerAd bannerAd;
    /**
     * Created and filled only on the first getAdView call; later calls do not replace the view it
     * holds.
     */
    public WeakHolder bannerViewHolder;

    public BannerAdAdapter(Activity context, AdData adConfig, BannerCallback callback) {
        super(context, adConfig, callback);
    }

    @Override
    public View getAdView() {
        View bannerView = null;
        if (bannerAd != null) {
            bannerView = bannerAd.getBannerView();
        }
        if (bannerViewHolder == null) {
            bannerViewHolder = new WeakHolder();
            bannerViewHolder.set(bannerView);
        }
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public Object getAdObject() {
        return bannerAd;
    }

    @Override
    public void loadAd() {
        // GroMore is initialized before the GMBannerAd is constructed.
        AdInitializer.initGroMore(context, adData.appId, adData.appKey);

        bannerAd = new GMBannerAd(getActivity(), adData.placementId);
        bannerAd.setAdBannerListener(new GroMoreBannerListener(this));

        GMAdSlotBanner.Builder adSlotBuilder = new GMAdSlotBanner.Builder()
                .setMuted(adData.videoMuted)
                .setAllowShowCloseBtn(true);

        int w = adData.imageWidth;
        int h = adData.imageHeight;
        // A custom image size is set only when the width is positive and the height is not
        // negative; otherwise the slot keeps its default size.
        if (w > 0 && h >= 0) {
            adSlotBuilder.setBannerSize(6)
                    .setImageAdSize(w, h);
        }

        bannerAd.loadAd(adSlotBuilder.build(), new BannerLoadCallbackAdapter(this));
    }

    @Override
    public int getAdType() {
        // ErrorCodeMapper maps this type, 18, to prefix 11 with a nine-digit code.
        return 18;
    }
}
