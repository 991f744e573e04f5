/*
 * Wraps a Baidu RewardVideoAd. requestAd initializes the Baidu SDK, builds the SDK ad with a
 * RewardVideoAdapterListener around this object, and starts loading; showAd then plays it. The
 * rewardVideoAd field is assigned only by requestAd, and it is the object passed to the bid
 * reports and returned by getAdObject, so before requestAd runs those calls see null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public class BaiduRewardVideoAd extends BaseRewardVideoAd {

    public RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAd(Context context, AdData adData, RewardVideoCallback listener) {
        super(context, adData, listener);
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void requestAd() {
        AdInitializer.initBaidu(context, adData.appId);
        RewardVideoAdapterListener videoListener = new RewardVideoAdapterListener(this);
        rewardVideoAd = new RewardVideoAd(context, adData.placementId, videoListener, false);
        // A failure in either setter is swallowed, so the load below still runs.
        try {
            rewardVideoAd.setShowDialogOnSkip(true);
            // The download confirm policy is overridden only when the configured policy is
            // positive.
            if(BiddingNotifier.downloadAppConfirmPolicy>0){
                rewardVideoAd.setDownloadAppConfirmPolicy(BiddingNotifier.downloadAppConfirmPolicy);
            }
        }catch (Throwable ignored){
        }
        rewardVideoAd.load();
    }


    @Override
    public void notifyBidWin(double price, double secondPrice) {
        // Reports a bidding win to the notifier with code 4, passing both prices through.
        BiddingNotifier.reportBidWin(4, rewardVideoAd, price, secondPrice);
    }

    @Override
    public void notifyBidLoss(int failureCode, int expPrice) {
        // expPrice is not forwarded; only the failure code reaches the loss report.
        BiddingNotifier.reportBidLose(4, rewardVideoAd, failureCode);
    }


    @Override
    public Object getAdObject() {
        return rewardVideoAd;
    }

    @Override
    public void showAd(Activity activity) {
        if(rewardVideoAd!=null){
            rewardVideoAd.show();
        }
    }
}
