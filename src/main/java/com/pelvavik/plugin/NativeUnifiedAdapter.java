/*
 * Adapts the native unified SDK listener to NativeAdsListener for a GdtNativeAd. Each loaded SDK
 * item is wrapped in a TencentNativeAd, and the whole list is delivered in one call. Empty results
 * and no-ad errors become errors of type 2.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAdapter implements NativeADUnifiedListener {
    public final GdtNativeAd ad;

    public NativeUnifiedAdapter(GdtNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onADLoaded(List list) {
        // A null or empty list is reported as an error with a fixed code and "ads is empty", not
        // as an empty success.
        if (list != null && !list.isEmpty()) {
            List result = new ArrayList();
            for (Object obj : list) {
                // Every element is cast to NativeUnifiedADData, so an element of any other type
                // throws ClassCastException before the listener is called.
                result.add(new TencentNativeAd(ad, (NativeUnifiedADData) obj));
            }
            CommonListener callback = ad.listener;
            if (callback != null) {
                ((NativeAdsListener) callback).onNativeAdsLoaded(ad, result);
            }
        } else {
            CommonListener callback = ad.listener;
            if (callback != null) {
                ((NativeAdsListener) callback).onError(2, -1003004001, "ads is empty");
            }
        }
    }

    @Override
    public void onNoAD(AdError errorInfo) {
        CommonListener callback = ad.listener;
        if (callback != null) {
            ((NativeAdsListener) callback).onError(2, errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
    }
}
