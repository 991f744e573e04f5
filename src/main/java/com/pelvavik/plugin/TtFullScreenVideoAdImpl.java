package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TtFullScreenVideoAdImpl extends FullScreenAdBase {
    public TTFullScreenVideoAd fullScreenAd;

    public TtFullScreenVideoAdImpl(Activity activity, AdData adData, FullScreenVideoCallback fullScreenListener) {
        super(activity, adData, fullScreenListener);
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(this.fullScreenAd);
    }

    @Override
    public boolean isValid() {
        if (this.fullScreenAd != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long expirationTimestamp = this.fullScreenAd.getExpirationTimestamp();
            // The ad is valid only while its expiration timestamp lies after the current time in
            // epoch milliseconds. With no ad loaded, the base class decides.
            if (expirationTimestamp - currentTimeMillis > 0) {
                return true;
            }
            return false;
        }
        return super.isValid();
    }

    @Override
    public void loadAd() {
        // The SDK is initialized with the app id and key before the ad loader is created.
        AdInitializer.initTtSdk(this.context, this.adData.appId, this.adData.appKey);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        String userId = this.adData.userId;
        // The express size is fixed at 500 by 500. A null or empty user id is sent as an empty
        // string.
        loadFullScreenAd(adNative, new AdSlot.Builder().setCodeId(this.adData.placementId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setUserID(TextUtils.isEmpty(userId) ? "" : userId).setOrientation(this.adData.orientation));
    }

    public void loadFullScreenAd(TTAdNative ad, AdSlot.Builder builder) {
        ad.loadFullScreenVideoAd(builder.build(), new TtFullScreenVideoLoadListener(this));
    }

    public void showAd(Activity activity) {
        // Calling showAd before an ad has loaded does nothing.
        if (this.fullScreenAd != null) {
            this.fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
