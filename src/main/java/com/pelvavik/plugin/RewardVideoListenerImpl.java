package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;

/**
 * Tier callback of the reward loader: the tier's winner and error go to the loader under this
 * holder's adType; the events of the shown ad go to the host listener.
 */
public class RewardVideoListenerImpl extends BaseAdHolder implements RewardVideoCallback {
    public final BaseRewardVideoAdLoader owner;

    public RewardVideoListenerImpl(BaseRewardVideoAdLoader owner, int type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onRewardAdLoaded(RewardVideoAd rewardVideoAd) {
        bindFrom(rewardVideoAd);
        owner.putResult(adType, rewardVideoAd);
    }

    @Override
    public void onError(int type, int code, String message) {
        owner.handleResult(adType, type, code, message);
    }

    @Override
    public void onRewardVideoCached() {
        if (owner.listener != null) {
            ((RewardVideoAdListener) owner.listener).onRewardVideoCached();
        }
    }

    @Override
    public void onAdShow() {
        if (owner.listener != null) {
            ((RewardVideoAdListener) owner.listener).onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.listener != null) {
            ((RewardVideoAdListener) owner.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (owner.listener != null) {
            ((RewardVideoAdListener) owner.listener).onAdClosed();
        }
    }

    @Override
    public void onReward() {
        if (owner.listener != null) {
            // The network's value (GDT's) sits on the shown ad's entry.
            ((RewardVideoAdListener) owner.listener).onReward(adInfo != null ? adInfo.rewardValue : null);
        }
    }

    @Override
    public void onVideoComplete() {
        if (owner.listener != null) {
            ((RewardVideoAdListener) owner.listener).onVideoComplete();
        }
    }

    @Override
    public void onRewardAdError(int type, int code, String message) {
        // A failure after the load goes straight to the host: the tiers are decided by then.
        if (owner.listener != null) {
            owner.listener.onError(type, code, message);
        }
    }

    @Override
    public void onRewardAdCompleted() {
        // The host listener has no exposure callback of its own: nothing to pass on.
    }
}
