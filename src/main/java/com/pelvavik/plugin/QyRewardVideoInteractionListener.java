package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.mcto.sspsdk.IQyRewardVideoAd;

/**
 * Forwards iQiyi reward video events. A completed video is the only path that grants a reward.
 */
public class QyRewardVideoInteractionListener implements IQyRewardVideoAd.IAdInteractionListener {
    public final QyRewardVideoAd ad;

    public QyRewardVideoInteractionListener(QyRewardVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onAdClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        // onReward is sent before onVideoComplete. The second call reads ad.listener again instead
        // of using the local copy.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onReward();
            ((RewardVideoCallback) ad.listener).onVideoComplete();
        }
    }

    @Override
    public void onVideoError(int errorCode) {
        // Video errors report ad type 13 with the SDK's code and a null message.
        CommonListener listener = ad.listener;
        if (listener != null) {
            ((RewardVideoCallback) listener).onRewardAdError(13, errorCode, null);
        }
    }
}
