/*
 * Rewarded video from the GDT SDK, built on BaseRewardVideoAd. requestAd initialises the SDK with
 * the entry's app id and builds the RewardVideoAD with a GdtRewardVideoListener bound to this
 * instance. It then may add server-side verification and calls loadAD. showAd, the bid
 * notifications, validity and interaction type all go through the gdtRewardAd field, so showAd
 * needs requestAd to have set it first.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

/**
 * GDT
 */
public class GdtRewardVideoAd extends BaseRewardVideoAd {
    public RewardVideoAD gdtRewardAd;

    public GdtRewardVideoAd(Context context, AdData adData, RewardVideoCallback rewardListener) {
        super(context, adData, rewardListener);
    }

    @Override
    public void requestAd() {
        AdInitializer.initGdtSdk(this.context, this.adData.appId);
        // The last argument is the negation of videoMuted, so a muted entry passes false.
        this.gdtRewardAd = new RewardVideoAD(this.context, this.adData.placementId, new GdtRewardVideoListener(this), !this.adData.videoMuted);
        try {
            // Server-side verification is added only when the GDT SDK version (network 2) parses
            // to at least 1200 and a user id is present; custom data is optional. A parse failure
            // skips the options but does not stop the load.
            String sdkVersion = AdDataHelper.getSdkVersion(2);
            if (!TextUtils.isEmpty(sdkVersion)) {
                if (Integer.parseInt(sdkVersion) >= 1200) {
                    String userId = this.adData.userId;
                    String customData = this.adData.customData;
                    if (!TextUtils.isEmpty(userId)) {
                        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
                        builder.setUserId(userId);
                        if (!TextUtils.isEmpty(customData)) {
                            builder.setCustomData(customData);
                        }
                        this.gdtRewardAd.setServerSideVerificationOptions(builder.build());
                    }
                }
            }
        } catch (Throwable th) {
        }
        this.gdtRewardAd.loadAD();
    }

    @Override
    public void notifyBidWin(double price, double secondPrice) {
        // Both prices are truncated to int before sending; for example, 12.9 becomes 12.
        GdtSdkHelper.sendWin(gdtRewardAd, (int) price, (int) secondPrice);
    }

    @Override
    public void showAd(Activity activity) {
        this.gdtRewardAd.showAD(activity);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public int getInteractionType() {
        return GdtSdkHelper.getInteractionType(this.gdtRewardAd);
    }

    @Override
    public boolean isValid() {
        // When the ad exists, the SDK's own validity answer is used; a null ad or a throwing
        // isValid falls back to the base class check.
        try {
            if (this.gdtRewardAd != null) {
                return this.gdtRewardAd.isValid();
            }
        } catch (Throwable e) {
        }
        return super.isValid();
    }

    @Override
    public Object getAdObject() {
        return this.gdtRewardAd;
    }

    @Override
    public void notifyBidLoss(int reason, int winPrice) {
        // The loss reason and winning price pass to the helper unchanged.
        GdtSdkHelper.sendLoss(gdtRewardAd, reason, winPrice);
    }
}
