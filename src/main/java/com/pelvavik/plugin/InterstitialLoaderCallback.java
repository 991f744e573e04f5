/*
 * Listens to one interstitial request for an InterstitialAdController, tagged with the adType
 * given at construction. Load results and errors go to the controller keyed by that adType. Show,
 * click and close go straight to the controller's listener, cast to InterstitialAdListener, and
 * are dropped while it is null.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;

public class InterstitialLoaderCallback extends BaseAdHolder implements InterstitialListener {

    public final InterstitialAdController parent;

    public InterstitialLoaderCallback(InterstitialAdController parent, int adType) {
        super(adType);
        this.parent = parent;
    }


    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // bindFrom runs on the loaded ad before the controller receives it in putResult.
        this.bindFrom(interstitialAd);
        //将代理的广告实例传递下去
        this.parent.putResult(adType, interstitialAd);
    }

    /**
     * The holder's adType, the reported type, the code and the message all go to handleResult.
     */
    @Override
    public void onError(int type, int code, String msg) {
        //收集失败数据
        this.parent.handleResult(adType, type, code, msg);
    }

    @Override
    public void onAdClicked() {
        if (parent.listener != null) {
            ((InterstitialAdListener) parent.listener).onAdClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (parent.listener != null) {
            ((InterstitialAdListener) parent.listener).onAdShow();
        }
    }

    @Override
    public void onAdClosed() {
        if (parent.listener != null) {
            ((InterstitialAdListener) parent.listener).onAdClosed();
        }
    }

}
