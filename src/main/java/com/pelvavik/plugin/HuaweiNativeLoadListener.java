package com.pelvavik.plugin;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps the ads for the loader's posId as HuaweiNativeAd and forwards them, or reports an error with
 * code 15.
 */
public class HuaweiNativeLoadListener implements NativeAdListener {
    public final HuaweiNativeAdLoader loaderAd;

    public HuaweiNativeLoadListener(HuaweiNativeAdLoader loaderAd) {
        this.loaderAd = loaderAd;
    }

    @Override
    public void onAdFailed(int errorCode) {
        // The SDK error code is passed through unchanged.
        CommonListener commonListener = loaderAd.listener;
        if (commonListener != null) {
            ((NativeAdsListener) commonListener).onError(15, errorCode, "");
        }
    }

    @Override
    public void onAdsLoaded(Map<String, List<INativeAd>> map) {
        // A null or empty map reports -1003008001. A missing or empty list for posId reports
        // -1003008002, so the two cases can be told apart.
        if (map != null && map.size() != 0) {
            List<INativeAd> ads = map.get(loaderAd.adData.placementId);
            if (ads == null || ads.size() == 0) {
                CommonListener commonListener = loaderAd.listener;
                if (commonListener != null) {
                    ((NativeAdsListener) commonListener).onError(15, -1003008002, "ads is empty");
                }
                return;
            }
            ArrayList result = new ArrayList();
            for (INativeAd ad : ads) {
                result.add(new HuaweiNativeAd(loaderAd, ad));
            }
            ((NativeAdsListener) loaderAd.listener).onNativeAdsLoaded(loaderAd, result);
            return;
        }
        CommonListener commonListener = loaderAd.listener;
        if (commonListener != null) {
            ((NativeAdsListener) commonListener).onError(15, -1003008001, "ads is empty");
        }
    }
}
