// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.inter.listeners;

public abstract class InterstitialAdListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailed(int errorCode);

    public abstract void onAdOpened();

    public abstract void onAdClicked();

    public abstract void onAdClosed();
}
