package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;

public class RewardVideoAdLoader extends BaseRewardVideoAdLoader {

    public RewardVideoAdLoader(Context context, RewardVideoAdListener listener) {
        super(context, listener);
    }

    /**
     * Only the type differs. Construction and behaviour come from the wrapper.
     */
    @Override
    public int getMode() {
        return 3;
    }
}
