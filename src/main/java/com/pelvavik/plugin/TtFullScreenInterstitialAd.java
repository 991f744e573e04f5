package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 穿山甲全屏视频
 */
public class TtFullScreenInterstitialAd extends InterstitialAdBase {
    public TTFullScreenVideoAd fullScreenAd;

    public TtFullScreenInterstitialAd(Activity activity, AdData adrequest, InterstitialListener listener) {
        super(activity, adrequest, listener);
    }

    /**
     * The slot is built only here, after loadAd() has configured it.
     */
    public void loadAd(TTAdNative adManager, AdSlot.Builder adSlot) {
        adManager.loadFullScreenVideoAd(adSlot.build(), new FullScreenVideoAdAdapter(this));
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(fullScreenAd);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public Object getAdObject() {
        return fullScreenAd;
    }

    @Override
    public void loadAd() {
        Context context = this.context;
        AdData adReq = this.adData;
        // The SDK is initialised with the request's credentials before the ad manager is created.
        AdInitializer.initTtSdk(context, adReq.appId, adReq.appKey);
        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(this.getContext());
        float width = adReq.expressWidth;
        float height = adReq.expressHeight;
        // Non-positive sizes fall back to the screen size in dp, then to 500 if that is also
        // unavailable.
        if (width <= 0) {
            width = AdUtils.pxToDp(context, DisplayUtils.getScreenWidth(context));
        }
        if (height <= 0) {
            height = AdUtils.pxToDp(context, DisplayUtils.getScreenHeight(context));
        }
        if (width <= 0) {
            width = 500;
        }
        if (height <= 0) {
            height = 500;
        }
        // Any orientation other than 2 is sent as portrait.
        AdSlot.Builder adSlot = new AdSlot.Builder()
            .setCodeId(adReq.placementId)
            .setExpressViewAcceptedSize(width, height)
            .setSupportDeepLink(true)
            // 2 为横屏，1 为竖屏
            .setOrientation(adReq.orientation == 2 ? 2 : 1);
        loadAd(adManager, adSlot);
    }

    @Override
    public void showAd(Activity activity) {
        // No-op until the load callback has set fullScreenAd.
        if (fullScreenAd == null) {
            return;
        }
        fullScreenAd.showFullScreenVideoAd(activity);
    }
}
