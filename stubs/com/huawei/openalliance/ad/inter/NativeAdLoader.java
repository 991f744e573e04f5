// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.StandIn;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

public class NativeAdLoader {
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        NativeAdListener l = listener;
        if (l != null) {
            // Ads are built locally, one per usable id, not fetched; deviceType and test go
            // unused.
            StandIn.<INativeAd>loadAds(adIds, StandIn.NativeAdData::new, l::onAdsLoaded, l::onAdFailed);
        }
    }
}
