// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.rewardvideo;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

public interface RewardVideoAd {
    void show(Activity activity);

    default boolean isValid() {
        return true;
    }

    default int getInteractionType() {
        return 0;
    }

    default NativeAd.UnionType getUnionType() {
        return NativeAd.UnionType.UNKNOWN;
    }

    default void destroy() {
    }
}
