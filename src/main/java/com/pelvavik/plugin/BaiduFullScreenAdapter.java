/*
 * Wraps a Baidu FullScreenVideoAd as a full-screen ad of type 8. loadAd initializes the Baidu SDK
 * with the app id, builds the ad with a BaiduFullScreenAdListener that reports back to this
 * adapter, and starts loading. showAd then shows the stored ad, and bid win and loss results are
 * forwarded with the same type code.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

public class BaiduFullScreenAdapter extends FullScreenAdBase {
    /**
     * Null until loadAd runs; showAd checks for null, but the bid notifiers pass it on as it is.
     */
    public FullScreenVideoAd fullScreenAd;

    public BaiduFullScreenAdapter(Activity context, AdData adData, FullScreenVideoCallback adListener) {
        super(context, adData, adListener);
    }

    @Override
    public Object getAdObject() {
        return fullScreenAd;
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void notifyBidWin(double myECPM, double otherECPM) {
        BiddingNotifier.reportBidWin(8, fullScreenAd, myECPM, otherECPM);
    }

    @Override
    public void notifyBidLoss(int winnerType, int secondPrice) {
        BiddingNotifier.reportBidLose(8, fullScreenAd, winnerType);
    }

    @Override
    public void loadAd() {
        AdInitializer.initBaidu(context, adData.appId);
        fullScreenAd = new FullScreenVideoAd(context, adData.placementId, new BaiduFullScreenAdListener(this), false);
        fullScreenAd.load();
    }

    public void showAd(Activity activity) {
        if (fullScreenAd != null) {
            fullScreenAd.show();
        }
    }
}
