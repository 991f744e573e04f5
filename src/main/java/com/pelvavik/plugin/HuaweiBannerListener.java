package com.pelvavik.plugin;

import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

import java.lang.ref.WeakReference;

/**
 * Forwards banner SDK events to the host's BannerCallback. Any event is dropped when the host has
 * no callback set.
 */
public class HuaweiBannerListener implements AdActionListener, BannerAdListener
{
    public final HuaweiBannerAd host;

    public HuaweiBannerListener(HuaweiBannerAd ad)
    {
        this.host = ad;
    }

    public void onAdClick()
    {
        HuaweiBannerAd bannerAd = this.host;
        BannerCallback bannerCallback = (BannerCallback) bannerAd.listener;
        if(bannerCallback != null)
            bannerCallback.onAdClick(bannerAd.bannerView);
    }

    public void onAdClosed()
    {
        BannerCallback bannerCallback = (BannerCallback) host.listener;
        if(bannerCallback != null)
            bannerCallback.onAdClose();
    }


    /**
     * The error is reported with code 15 before teardown. After teardown host.bannerView is null,
     * and failures during teardown are swallowed.
     */
    public void onAdFailedToLoad(int errorCode)
    {
        BannerCallback bannerCallback = (BannerCallback) host.listener;
        if(bannerCallback != null)
            bannerCallback.onError(15, errorCode, "");
        try
        {
            this.host.bannerView.removeAllViews();
            this.host.bannerView.setAdListener(null);
            this.host.bannerView = null;
        }catch (Throwable e)
        {

        }

    }

    public void onAdLoaded()
    {
        HuaweiBannerAd bannerAd = this.host;
        BannerCallback bannerCallback = (BannerCallback) bannerAd.listener;
        if(bannerCallback != null)
        {
            // The weak reference to the view is taken only when a callback exists to receive the
            // load.
            bannerAd.viewRef = new WeakReference<>(this.host.bannerView);
            bannerCallback.onAdLoad(this.host);
        }
    }

    public void onAdShowed()
    {
        BannerCallback bannerCallback = (BannerCallback) host.listener;
        if(bannerCallback != null)
            bannerCallback.onAdShow();
    }
}
