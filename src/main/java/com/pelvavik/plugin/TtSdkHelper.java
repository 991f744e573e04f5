package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Pangle (network 3) helpers: the SDK's init state and the interaction type of its ads.
 */
public final class TtSdkHelper {
    public static volatile boolean initialized;

    private TtSdkHelper() {
    }

    public static void setInitialized(boolean initialized) {
        TtSdkHelper.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * SDK interaction type 4 (download) maps to 2, any other SDK type to 1, and a null ad to 0,
     * as TtFeedNativeAd does.
     */
    public static int getInteractionType(Object ad) {
        int sdkType;
        if (ad instanceof TTNativeExpressAd) {
            sdkType = ((TTNativeExpressAd) ad).getInteractionType();
        } else if (ad instanceof TTFullScreenVideoAd) {
            sdkType = ((TTFullScreenVideoAd) ad).getInteractionType();
        } else if (ad instanceof TTRewardVideoAd) {
            sdkType = ((TTRewardVideoAd) ad).getInteractionType();
        } else if (ad instanceof TTFeedAd) {
            sdkType = ((TTFeedAd) ad).getInteractionType();
        } else {
            return 0;
        }
        return sdkType == 4 ? 2 : 1;
    }
}
