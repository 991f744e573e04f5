package com.pelvavik.plugin;

import android.text.TextUtils;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of ad candidates and cached ads. Both methods are synchronized on the single
 * INSTANCE.
 */
public class AdCacheManager2 {

    public static final AdCacheManager2 INSTANCE = new AdCacheManager2();
    public final ConcurrentHashMap adMap = new ConcurrentHashMap();

    /**
     * onComplete runs for any non-empty key even when nothing matched, but never for an empty key.
     */
    public synchronized void forEachAd(String str, AdRequest2 adRequest3) {
        if (!TextUtils.isEmpty(str)) {
            List list = (List) adMap.get(str);
            if (list != null && list.size() > 0) {
                for (AdCandidate ad : (List<AdCandidate>) list) {
                    if (ad != null && ad.isRequestValid()) {
                        adRequest3.onAd(ad);
                    }
                }
            }
            adRequest3.onComplete();
        }
    }

    /**
     * Fills up to adConfig2.adCount ads, at least 1, from cached ads. Returns false when nothing
     * was found or anything threw.
     */
    public synchronized boolean fillAds(AdConfig2 adConfig2, final CommonListener callback) {
        final NativeAdsListener nativeAdsListener = (NativeAdsListener) callback;
        try {
            String landingUrl = adConfig2.landingUrl;
            int adCount = adConfig2.adCount;
            if (adCount <= 0) {
                adCount = 1;
            }
            List resultList = new ArrayList();
            CachedAdBase resultGroup = null;
            List cachedAdList = AdHelper.loadAdList(landingUrl, adCount,
                    CachedAdBase.class, 1);
            if (cachedAdList != null && cachedAdList.size() > 0) {
                for (final CachedAdBase cachedAd : (List<CachedAdBase>) cachedAdList) {
                    final List groups = AdHelper.requestAds(cachedAd, nativeAdsListener);
                    if (groups != null && groups.size() > 0) {
                        // resultGroup is the first cached ad that produced any ads, and it is
                        // passed along with the list.
                        if (resultGroup == null) {
                            resultGroup = cachedAd;
                        }
                        resultList.addAll(groups);
                    }
                }
            }
            // The second pass, with 2 as the last argument, asks only for the shortfall. For
            // example, adCount 3 with 1 ad found asks for 2.
            int left = adCount - resultList.size();
            if (left > 0) {
                List cachedAdList2 = AdHelper.loadAdList(landingUrl, left,
                        CachedAdBase.class, 2);
                if (cachedAdList2 != null && cachedAdList2.size() > 0) {
                    for (final CachedAdBase cachedAd : (List<CachedAdBase>) cachedAdList2) {
                        final List groups = AdHelper.requestAds(cachedAd, nativeAdsListener);
                        if (groups != null && groups.size() > 0) {
                            if (resultGroup == null) {
                                resultGroup = cachedAd;
                            }
                            resultList.addAll(groups);
                        }
                    }
                }
            }
            if (resultList.size() > 0) {
                try {
                    Collections.sort(resultList);
                } catch (Exception ignore) {
                }

                List adList = new ArrayList();
                int n = resultList.size();
                // The sorted list is cut to adCount. For example, 5 results with adCount 3 keep
                // the first three.
                for (int i = 0; i < adCount; i++) {
                    if (i < n) {
                        adList.add(resultList.get(i));
                    }
                }
                nativeAdsListener.onNativeAdsLoaded(resultGroup, adList);
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }
}
