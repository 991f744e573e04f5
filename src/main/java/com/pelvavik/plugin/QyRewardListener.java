/*
 * Receives load results for a Qy reward video ad and forwards them to the owning QyRewardVideoAd's
 * listener, which is cast to RewardVideoCallback.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;

public class QyRewardListener implements IQYNative.RewardVideoAdListener {
    public final QyRewardVideoAd videoAd;

    public QyRewardListener(QyRewardVideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public void onError(int errorCode) {
        // Every load error is reported with the fixed code 13 and the no-ad-match message, with
        // the SDK's own errorCode as the second value.
        CommonListener commonListener = videoAd.listener;
        if (commonListener != null) {
            ((RewardVideoCallback) commonListener).onError(13, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd iQyRewardVideoAd) {
        videoAd.rewardVideoAd = iQyRewardVideoAd;
        // The interaction listener is attached before the load callback fires, so show-time events
        // are wired by the time the caller learns of the ad.
        videoAd.rewardVideoAd.setRewardVideoAdInteractionListener(new QyRewardVideoInteractionListener(this.videoAd));
        CommonListener commonListener = videoAd.listener;
        if (commonListener != null) {
            ((RewardVideoCallback) commonListener).onRewardAdLoaded(videoAd);
        }
    }
}
