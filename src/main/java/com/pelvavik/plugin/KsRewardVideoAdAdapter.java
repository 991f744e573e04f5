/*
 * A Kuaishou reward video adapter: requestAd initializes the SDK with the app id and key, passing
 * the placement id to a KsRewardInitCallback. The ad field stays null until set outside this
 * class, and showAd, validity, interaction type and bid reports all read it. Bid wins and losses
 * are forwarded through KsAdUtils.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KsRewardVideoAdAdapter extends BaseRewardVideoAd {

    public KsRewardVideoAd ad;

    public KsRewardVideoAdAdapter(Context context, AdData adData, RewardVideoCallback listener) {
        super(context, adData, listener);
    }

    @Override
    public void requestAd() {
        String appId = adData.appId;
        String appKey = adData.appKey;
        String adCodeId = adData.placementId;
        AdInitializer.initKsSdk(context, appId, appKey, new KsRewardInitCallback(this, adCodeId));
    }

    @Override
    public void notifyBidWin(double price, double secondPrice) {
        // Prices are cast to long, dropping any fraction: 12.9 becomes 12.
        KsAdUtils.reportBidWin(ad, (long) price, (long) secondPrice);
    }

    @Override
    public void showAd(Activity activity) {
        // Only orientation 2 shows in landscape; every other value shows in portrait. Sound is on
        // unless videoMuted is set.
        boolean landscape = adData.orientation == 2;
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(!adData.videoMuted)
                .showLandscape(landscape)
                .build();

        // `ad` stays null until the load listener assigns it, so calling this before a load
        // completes throws a NullPointerException.
        ad.showRewardVideoAd(activity, config);
    }

    @Override
    public int getInteractionType() {
        return KsAdUtils.getInteractionType(ad);
    }

    @Override
    public boolean isValid() {
        // Once an ad exists its own isAdEnable decides; before that the base class's rule applies.
        if (ad != null) {
            return ad.isAdEnable();
        }
        return super.isValid();
    }

    @Override
    public Object getAdObject() {
        return ad;
    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {
        KsAdUtils.reportBidLose(ad, reason, winPrice);
    }

    @Override
    public int getAdType() {
        return 10;
    }
}
