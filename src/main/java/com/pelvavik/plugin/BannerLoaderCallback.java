package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAd;
import com.pelvavik.fusionsdk.ads.banner.BannerAdListener;

/**
 * Relays one banner's events to the controller, tagged with this holder's ad type.
 */
public class BannerLoaderCallback extends BaseAdHolder implements BannerCallback
{
    public final BannerAdController controller;

    public BannerLoaderCallback(BannerAdController controller, int adType)
    {
        super(adType);
        this.controller = controller;
    }

    @Override
    public void onAdLoad(BannerAd ad)
    {
        // Binding happens before the controller is told of the load.
        super.bindFrom(ad);
        this.controller.putResult(super.adType, ad);
    }

    /**
     * Close, show and click go straight to the banner listener and are dropped when it is null.
     * Load and error go through the controller.
     */
    @Override
    public void onAdClose()
    {
        CommonListener listener = this.controller.listener;
        if (listener != null)
            ((BannerAdListener) listener).onAdClosed();

    }

    @Override
    public void onAdShow()
    {
        CommonListener listener = this.controller.listener;
        if (listener != null)
            ((BannerAdListener) listener).onAdShow();

    }

    @Override
    public void onError(int type, int code, String msg)
    {
        this.controller.handleResult(super.adType, type, code, msg);
    }

    @Override
    public void onAdClick(View view)
    {
        CommonListener listener = this.controller.listener;
        if (listener != null)
            ((BannerAdListener) listener).onAdClicked(view);

    }
}
