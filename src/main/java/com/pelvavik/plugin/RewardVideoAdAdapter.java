package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;

public class RewardVideoAdAdapter extends RewardVideoActivityWrapper {

    public RewardVideoAdAdapter(Context context, RewardVideoAdListener listener) {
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
