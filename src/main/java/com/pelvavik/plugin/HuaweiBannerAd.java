package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.views.PPSBannerView;

import java.lang.ref.WeakReference;

public class HuaweiBannerAd extends BannerAdBase {
    public WeakReference viewRef;
    public PPSBannerView bannerView;

    public HuaweiBannerAd(Activity activity, AdData adSource, BannerCallback listener) {
        super(activity, adSource, listener);
    }

    @Override
    public int getAdType() {
        return 15;
    }

    /**
     * viewRef must be set before this call; returns null once the referenced view is collected.
     */
    @Override
    public View getAdView() {
        return (View) viewRef.get();
    }

    /**
     * Destroys the SDK's banner view (its refresh timer and listener) and drops the reference, so
     * getAdObject returns null afterwards.
     */
    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = null;
    }

    @Override
    public Object getAdObject() {
        return bannerView;
    }

    /**
     * SDK init must come before the view is created; the listener is attached before loadAd so no
     * callback is missed.
     */
    @Override
    public void loadAd() {
        // 先初始化广告
        AdInitializer.initHuaweiSdk(this.context, this.adData.appId);
        BannerSize size = BannerSize.BANNER;

        bannerView = new PPSBannerView(this.getActivity());

        bannerView.setAdId(this.adData.placementId);
        bannerView.setBannerSize(size);

        bannerView.setBannerRefresh(60);
        bannerView.setAdListener(new HuaweiBannerListener(this));
        bannerView.loadAd();
    }
}
