/*
 * SplashCallback in which every method is empty; BaseSplashAd returns it from
 * createDefaultListener, so events sent to it have no effect.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.splash.SplashAd;

public class NoOpSplashListener implements SplashCallback
{
    @Override
    public void onAdClicked()
    {

    }

    @Override
    public void onAdDismiss()
    {

    }

    @Override
    public void onAdExposure()
    {

    }

    @Override
    public void onAdShow()
    {

    }

    @Override
    public void onADTick(long millisUntilFinished)
    {

    }

    @Override
    public void onAdSkip()
    {

    }

    @Override
    public void onError(int code, int subCode, String msg)
    {

    }

    @Override
    public void onSplashLoaded(SplashAd splashAd)
    {

    }
}
