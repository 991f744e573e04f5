/*
 * Reward video ad from the Qy SDK. requestAd initialises the SDK and loads a slot for the
 * placement with deep links on, orientation 1 and the configured mute and timeout, handing results
 * to a QyRewardListener. showAd plays rewardVideoAd only when it is non-null and otherwise does
 * nothing.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;

public class QyRewardVideoAd extends BaseRewardVideoAd
{

    public IQyRewardVideoAd rewardVideoAd;

    public QyRewardVideoAd(Context context, AdData adData, RewardVideoCallback listener)
    {
        super(context, adData, listener);
    }

    @Override
    public void requestAd()
    {
        AdInitializer.initQy(this.context, this.adData.appId, this.adData.appKey);
        QySdk.getAdClient().createAdNative(this.context).loadRewardVideoAd((QyAdSlot.newQyAdSlot()).supportDeeplink(true).isMute(this.adData.videoMuted).rewardVideoAdOrientation(1).codeId(this.adData.placementId).timeout((int) this.adData.loadTimeout).build(), new QyRewardListener(this));
    }

    @Override
    public void showAd(Activity activity)
    {
        IQyRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null)
            ad.showRewardVideoAd(activity);

    }

    @Override
    public int getAdType()
    {
        return 13;
    }
}
