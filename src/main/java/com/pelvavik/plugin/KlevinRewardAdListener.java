/*
 * Translates the SDK's reward-ad listener events into RewardVideoCallback calls on the holder's
 * listener, checking for null at each event and casting, so the holder must carry a
 * RewardVideoCallback. Errors are handled differently: they are wrapped in an ErrorNotifyTask and
 * posted to the main handler instead of being delivered on the calling thread.
 */
package com.pelvavik.plugin;

import com.tencent.klevin.ads.ad.RewardAd;

public class KlevinRewardAdListener implements RewardAd.RewardAdListener {

    public final KlevinRewardAd holder;

    public KlevinRewardAdListener(KlevinRewardAd holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClick() {
        if (holder.listener != null) {
            ((RewardVideoCallback) holder.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (holder.listener != null) {
            ((RewardVideoCallback) holder.listener).onAdClosed();
        }
    }

    @Override
    public void onAdError(int code, String reason) {
        // There is no null check here; an ErrorNotifyTask holding this listener, the code and the
        // reason is queued and runs later through the main handler.
        AdUtils.getMainHandler().post(new ErrorNotifyTask(this, code, reason));
    }

    @Override
    public void onAdShow() {
        if (holder.listener != null) {
            ((RewardVideoCallback) holder.listener).onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onReward() {
        if (holder.listener != null) {
            ((RewardVideoCallback) holder.listener).onReward();
        }
    }

    @Override
    public void onVideoComplete() {
        if (holder.listener != null) {
            ((RewardVideoCallback) holder.listener).onVideoComplete();
        }
    }
}
