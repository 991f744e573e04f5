/*
 * Builds one RewardVideoPicker per tier type, each wired to a RewardVideoListenerImpl that points
 * back at this loader. The winning result goes to the host listener.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;

/**
 * Reward-video loader: one reward picker per tier, and the chosen ad goes to the host's
 * RewardVideoAdListener.
 */
public abstract class BaseRewardVideoAdLoader extends ListAdBase {

    public BaseRewardVideoAdLoader(Context context, RewardVideoAdListener listener) {
        super(context, listener);
    }

    @Override
    public AdPickerBase createLoader(Context context, int type) {
        return new RewardVideoPicker(context, new RewardVideoListenerImpl(this, type), type);
    }

    @Override
    public void handleResult(Object result) {
        // The result must be a RewardVideoAd, and it is dropped when no listener is set.
        RewardVideoAd rewardVideoAd = (RewardVideoAd) result;
        CommonListener listener = this.listener;
        if (listener != null) {
            ((RewardVideoAdListener) listener).onRewardVideoAdLoad(rewardVideoAd);
        }
    }
}
