/*
 * Full-screen GDT interstitial. loadAd reads the context under this object's lock, initialises the
 * GDT SDK and builds a UnifiedInterstitialAD with a GdtInterstitialListener. It applies the mute
 * setting to both autoplay and the detail page, caps video duration at 30 and starts a full-screen
 * load. showAd then displays it in the given activity.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class TencentInterstitialAd extends GdtInterstitialAd
{

    public TencentInterstitialAd(Activity activity, AdData adData, InterstitialListener listener)
    {
        super(activity, adData, listener);
    }

    @Override
    public void loadAd()
    {
        Context context;
        synchronized (this)
        {
            context = this.context;
        }

        AdInitializer.initGdtSdk(context, this.adData.appId);
        this.ad = new UnifiedInterstitialAD(this.getActivity(), this.adData.placementId, new GdtInterstitialListener(this));
        VideoOption option = (new VideoOption.Builder()).setAutoPlayMuted(this.adData.videoMuted).setDetailPageMuted(this.adData.videoMuted).build();
        this.ad.setVideoOption(option);
        this.ad.setMaxVideoDuration(30);
        this.ad.loadFullScreenAD();
    }

    @Override
    public void showAd(Activity activity)
    {
        this.ad.showFullScreenAD(activity);
    }
}
