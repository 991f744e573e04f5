/*
 * Bridges Huawei reward ad load and status callbacks to a HuaweiRewardAd's listener, which each
 * callback casts to RewardVideoCallback. A load keeps one ad from the owner's placement and
 * reports loaded, then cached. Close, completion, reward, show and click events pass straight
 * through. Every callback does nothing when the owner has no listener.
 */
package com.pelvavik.plugin;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;
import java.util.Map;

/**
 * Adapts load and playback callbacks to the owner's RewardVideoCallback; every error uses first
 * argument 15.
 */
public class RewardAdListenerAdapter implements RewardAdListener, IRewardAdStatusListener {
    public final HuaweiRewardAd owner;

    public RewardAdListenerAdapter(HuaweiRewardAd ad) {
        this.owner = ad;
    }

    @Override
    public void onAdError(int code, int msg) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onError(15, code, String.valueOf(msg));
        }
    }

    @Override
    public void onAdFailed(int code) {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            RewardVideoCallback listener2 = (RewardVideoCallback) listener;
            // This failure carries only a code, so the message comes from
            // AdErrorCode.SDK_NO_AD_MATCH.
            listener2.onError(15, code, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onAdClicked() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onAdsLoaded(Map<String, List<IRewardAd>> ads) {
        // The map can hold other placements. Only a non-empty list under the owner's placement id
        // counts as a load, and anything else reports code -1008001001.
        if (ads == null || ads.size() == 0 || ads.get(this.owner.adData.placementId) == null || ads.get(this.owner.adData.placementId).size() == 0) {
            CommonListener listener = this.owner.listener;
            if (listener != null) {
                ((RewardVideoCallback) listener).onError(15, -1008001001, "ads is empty");
                return;
            }
            return;
        }
        // Only the first ad in that list is kept; any others are dropped.
        this.owner.rewardAd = ads.get(this.owner.adData.placementId).get(0);
        CommonListener listener2 = this.owner.listener;
        if (listener2 != null) {
            ((RewardVideoCallback) listener2).onRewardAdLoaded(this.owner);
            ((RewardVideoCallback) this.owner.listener).onRewardVideoCached();
        }
    }

    @Override
    public void onAdClosed() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClosed();
        }
    }

    @Override
    public void onAdCompleted() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onVideoComplete();
        }
    }

    @Override
    public void onRewarded() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onReward();
        }
    }

    @Override
    public void onAdShown() {
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdShow();
        }
    }
}
