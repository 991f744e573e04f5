package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Format-2 native express loader: own-ADX native ads, each shown as an HTML template in a WebView
 * (WebViewNativeExpressAd).
 */
public class NativeExpressAdLoader extends NativeExpressAdBase implements NativeAdsListener {
    public final OwnNativeAdLoader nativeLoader;
    /** Each native ad of the latest load with its express wrapper. */
    public Map<NativeAd, WebViewNativeExpressAd> nativeExpressAdMap;
    public final boolean isVideoAd;
    /** Style of the ad logo added to the template's container. */
    public int logoStyle;

    public NativeExpressAdLoader(Activity activity, AdData adData, NativeExpressCallback listener, boolean isVideoAd) {
        super(activity, adData, listener);
        this.isVideoAd = isVideoAd;
        this.nativeLoader = new OwnNativeAdLoader(activity, adData, this);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void loadAd() {
        nativeLoader.loadAd();
    }

    @Override
    public void onNativeAdsLoaded(CachedAdBase loader, List ads) {
        // The map is reset on each load, so only ads from the latest load resolve to a wrapper.
        if (nativeExpressAdMap == null) {
            nativeExpressAdMap = new HashMap<NativeAd, WebViewNativeExpressAd>();
        } else {
            nativeExpressAdMap.clear();
        }
        List expressAds = new ArrayList();
        for (Object item : ads) {
            NativeAd nativeAd = (NativeAd) item;
            WebViewNativeExpressAd expressAd = new WebViewNativeExpressAd(this, nativeAd, adData.loadTimeout);
            nativeExpressAdMap.put(nativeAd, expressAd);
            expressAds.add(expressAd);
        }
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdLoaded(this, expressAds);
        }
    }

    @Override
    public void onAdShow(NativeAd ad) {
        if (listener != null && nativeExpressAdMap != null) {
            ((NativeExpressCallback) listener).onAdShow(nativeExpressAdMap.get(ad));
        }
    }

    @Override
    public void onAdClicked(NativeAd ad) {
        if (listener != null && nativeExpressAdMap != null) {
            WebViewNativeExpressAd expressAd = nativeExpressAdMap.get(ad);
            ((NativeExpressCallback) listener).onAdClicked(expressAd, expressAd != null ? expressAd.getNativeExpressView() : null);
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        if (listener != null) {
            ((NativeExpressCallback) listener).onError(type, code, msg);
        }
    }
}
