/*
 * Reward video ad that initializes the Klevin SDK with the app id, then loads one reward ad for
 * the placement with the configured mute setting. Showing and validity checks go through rewardAd
 * once it is set.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

public class KlevinRewardAd extends BaseRewardVideoAd {

    public RewardAd rewardAd;

    public KlevinRewardAd(Context context, AdData adData, RewardVideoCallback listener) {
        super(context, adData, listener);
    }

    @Override
    public int getAdType() {
        return 17;
    }

    @Override
    public void requestAd() {
        AdInitializer.initKlevin(context, adData.appId);
        // placementId must be a decimal long; a non-numeric id throws NumberFormatException out of
        // requestAd after the SDK was already initialized.
        long posId = Long.parseLong(adData.placementId);
        RewardAdRequest.Builder builder = new RewardAdRequest.Builder().autoMute(adData.videoMuted);
        builder.setPosId(posId).setAdCount(1);
        RewardAd.load(builder.build(), new KlevinRewardLoadListener(this));
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    @Override
    public boolean isValid() {
        // Until a loaded ad is stored, validity falls back to the base class check.
        if (rewardAd != null) {
            return rewardAd.isValid();
        }
        return super.isValid();
    }
}
