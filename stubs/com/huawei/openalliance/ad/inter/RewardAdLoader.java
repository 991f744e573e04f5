// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.StandIn;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

public class RewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        RewardAdListener l = listener;
        if (l != null) {
            // Each usable id gets a local, unfetched RewardAd; deviceType and test go unused.
            StandIn.<IRewardAd>loadAds(adIds, id -> new StandIn.RewardAd(), l::onAdsLoaded, l::onAdFailed);
        }
    }
}
