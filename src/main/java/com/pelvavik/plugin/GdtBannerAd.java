package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * GDT banner: a UnifiedBannerView that refreshes itself every refreshInterval seconds (0 leaves the
 * SDK default).
 */
public class GdtBannerAd extends BannerAdBase {
    // The banner view itself, which is also the view reported with a click.
    public UnifiedBannerView bannerView;

    public GdtBannerAd(Activity activity, AdData adData, BannerCallback listener) {
        super(activity, adData, listener);
    }

    @Override
    public View getAdView() {
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public Object getAdObject() {
        return bannerView;
    }

    @Override
    public void loadAd() {
        AdInitializer.initGdtSdk(context, adData.appId);
        bannerView = new UnifiedBannerView(getActivity(), adData.placementId, new GdtBannerListener(this));
        if (refreshInterval > 0) {
            bannerView.setRefresh(refreshInterval);
        }
        bannerView.loadAD();
    }

    @Override
    public int getAdType() {
        return 2;
    }
}
