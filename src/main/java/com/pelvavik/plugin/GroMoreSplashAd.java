/*
 * Splash ad backed by GroMore. loadAd initialises the SDK, creates the GMSplashAd with a splash
 * listener and loads a slot sized from the ad data, with its timeout and mute setting. showAd
 * proceeds only while the overlay container still exists and runs the base show sequence, whose
 * onShowAd step hands the overlay to the SDK to draw into.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GroMoreSplashAd extends ReportingSplashAd implements ShowableSplashAd
{

    public GMSplashAd splashAd;

    public GroMoreSplashAd(Activity activity, AdData adData, TouchRecorderOverlay container, SplashCallback listener)
    {
        super(activity, adData, container, listener);
    }

    @Override
    public void onShowAd()
    {

        try
        {
            ViewGroup group = this.getAdContainer();
            // Exceptions from the SDK show call are swallowed here, and attachAndShow still runs
            // onPostShow afterwards.
            if (this.splashAd != null)
                this.splashAd.showAd(group);
        }catch (Exception e)
        {

        }

    }

    @Override
    public void destroy()
    {
        super.destroy();
        // The base cleanup, which detaches the view and clears the listener, runs before the SDK
        // ad is released.
        if (this.splashAd != null)
            this.splashAd.destroy();

    }

    @Override
    public Object getAdObject()
    {
        return this.splashAd;
    }

    @Override
    public void loadAd()
    {
        AdInitializer.initGroMore(this.context, this.adData.appId, this.adData.appKey);
        this.splashAd = new GMSplashAd(this.getActivity(), this.adData.placementId);
        this.splashAd.setAdSplashListener(new SplashAdListenerImpl(this));
        // loadTimeout is narrowed to int by the cast.
        GMAdSlotSplash slot = (new GMAdSlotSplash.Builder()).setImageAdSize(this.adData.imageWidth, this.adData.imageHeight).setTimeOut((int) this.adData.loadTimeout).setMuted(this.adData.videoMuted).build();
        this.splashAd.loadAd(slot, null, new SplashLoadCallback(this));
    }

    @Override
    public void showAd(ViewGroup group)
    {
        // The group parameter is not used; the ad draws into the overlay returned by
        // getAdContainer.
        if (this.getAdContainer() != null)
            this.attachAndShow();

    }

    @Override
    public double getPriceValue()
    {
        double price;
        // Bidding type 1 prices from the shown ad's trimmed preEcpm, e.g. "8" gives 8.0, and falls
        // back to getAmount when the info is null or blank; it needs splashAd set by loadAd.
        if (this.biddingType != 1)
        {
            price = this.getAmount();
        } else
        {
            GMAdEcpmInfo showEcpm = this.splashAd.getShowEcpm();
            if (showEcpm != null)
            {
                String preEcpm = showEcpm.getPreEcpm();
                if (preEcpm != null && !TextUtils.isEmpty(preEcpm.trim()))
                    price = Double.parseDouble(preEcpm.trim());
                else
                    price = this.getAmount();
            } else
            {
                price = this.getAmount();
            }
        }

        return price;
    }

    @Override
    public int getAdType()
    {
        return 18;
    }
}
