/*
 * Receives Klevin reward-ad load results for a KlevinRewardAd. On success it stores the ad and
 * attaches a KlevinRewardAdListener for later events. Each outcome is then forwarded to the
 * owner's RewardVideoCallback, with errors tagged by type 17.
 */
package com.pelvavik.plugin;

import com.tencent.klevin.ads.ad.RewardAd;

/**
 * 广告拉取结果回调接口
 */
public class KlevinRewardLoadListener implements RewardAd.RewardAdLoadListener {
    public final KlevinRewardAd owner;

    public KlevinRewardLoadListener(KlevinRewardAd ad) {
        owner = ad;
    }

    @Override
    public void onAdLoaded(RewardAd rewardAd) {
        // Stored even when null, so a null result replaces any previous ad and is still reported
        // as loaded.
        owner.rewardAd = rewardAd;
        if (rewardAd != null) {
            rewardAd.setListener(new KlevinRewardAdListener(owner));
        }

        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onRewardAdLoaded(owner);
        }
    }

    @Override
    public void onAdLoadError(int errorCode, String errorMsg) {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onError(17, errorCode, errorMsg);
        }
    }

    @Override
    public void onVideoPrepared(RewardAd rewardAd) {
        if (owner.listener != null) {
            ((RewardVideoCallback) owner.listener).onRewardVideoCached();
        }
    }
}
