/*
 * Huawei reward video ad. requestAd initializes the Huawei SDK, creates a RewardAdLoader for the
 * single placement id and routes load events to a RewardAdListenerAdapter. showAd plays rewardAd
 * and does nothing while rewardAd or the given activity is null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;

public class HuaweiRewardAd extends BaseRewardVideoAd {
    public RewardAdLoader rewardLoader;
    public IRewardAd rewardAd;

    public HuaweiRewardAd(Context context, AdData data, RewardVideoCallback listener) {
        super(context, data, listener);
    }

    @Override
    public void requestAd() {
        AdInitializer.initHuaweiSdk(context, adData.appId);
        rewardLoader = new RewardAdLoader(context,
                new String[]{adData.placementId});
        rewardLoader.setListener(new RewardAdListenerAdapter(this));
        rewardLoader.loadAds(4, false);
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardAd != null && activity != null) {
            // Showing gets its own new adapter, separate from the one registered for loading.
            rewardAd.show(activity, new RewardAdListenerAdapter(this));
        }
    }

    @Override
    public int getAdType() {
        return 15;
    }
}
