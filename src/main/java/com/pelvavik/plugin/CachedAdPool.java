package com.pelvavik.plugin;

import android.text.TextUtils;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of ad candidates and cached ads. Both methods are synchronized on the single
 * INSTANCE.
 */
public class CachedAdPool {

    public static final CachedAdPool INSTANCE = new CachedAdPool();
    public final ConcurrentHashMap adMap = new ConcurrentHashMap();

    /**
     * onComplete runs for any non-empty key even when nothing matched, but never for an empty key.
     */
    public synchronized void forEachAd(String slotId, CachedAdVisitor visitor) {
        if (!TextUtils.isEmpty(slotId)) {
            List list = (List) adMap.get(slotId);
            if (list != null && list.size() > 0) {
                for (AdCandidate ad : (List<AdCandidate>) list) {
                    if (ad != null && ad.isRequestValid()) {
                        visitor.onAd(ad);
                    }
                }
            }
            visitor.onComplete();
        }
    }

    /**
     * Fills up to config.adCount ads, at least 1, from cached ads. Returns false when nothing
     * was found or anything threw.
     */
    public synchronized boolean fillAds(SlotRequest config, final CommonListener callback) {
        final NativeAdsListener nativeAdsListener = (NativeAdsListener) callback;
        try {
            String slotId = config.slotId;
            int adCount = config.adCount;
            if (adCount <= 0) {
                adCount = 1;
            }
            List resultList = new ArrayList();
            CachedAdBase resultGroup = null;
            List cachedAdList = loadAdList(slotId, adCount,
                    CachedAdBase.class, 1);
            if (cachedAdList != null && cachedAdList.size() > 0) {
                for (final CachedAdBase cachedAd : (List<CachedAdBase>) cachedAdList) {
                    final List groups = requestAds(cachedAd, nativeAdsListener);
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
                List cachedAdList2 = loadAdList(slotId, left,
                        CachedAdBase.class, 2);
                if (cachedAdList2 != null && cachedAdList2.size() > 0) {
                    for (final CachedAdBase cachedAd : (List<CachedAdBase>) cachedAdList2) {
                        final List groups = requestAds(cachedAd, nativeAdsListener);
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

    /**
     * Takes up to n loaded ads of the given class for the slot out of the cache: cacheMode 1 from
     * the slot's own list, any other mode from the reuse pool under the slot's configured networks.
     */
    public synchronized List loadAdList(String slotId, int n, Class type, int cacheMode) {
        List result = new ArrayList();
        if (TextUtils.isEmpty(slotId) || n <= 0) {
            return result;
        }
        if (cacheMode == 1) {
            takeAds((List) adMap.get(slotId), n, type, result);
        } else {
            SlotRequest config = new SlotRequest();
            config.slotId = slotId;
            List groups = ResponseCache.loadItems(slotId, config, new ArrayList());
            if (groups != null) {
                AdRegistry pool = AdRegistryHolder.instance;
                synchronized (pool) {
                    for (Object group : groups) {
                        for (Object item : (List) group) {
                            String key = pool.keyOf((AdData) item);
                            List list = (List) pool.entries.get(key);
                            takeAds(list, n, type, result);
                            if (list != null && list.isEmpty()) {
                                pool.entries.remove(key);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    // Moves matching loaded ads into the result; destroyed or no longer loaded ones are dropped.
    private static void takeAds(List from, int n, Class type, List into) {
        if (from == null) {
            return;
        }
        Iterator it = from.iterator();
        while (it.hasNext() && into.size() < n) {
            AdCandidate ad = (AdCandidate) it.next();
            if (ad == null || ad.destroyed || !ad.isLoaded()) {
                it.remove();
            } else if (type.isInstance(ad) && !into.contains(ad)) {
                it.remove();
                into.add(ad);
            }
        }
    }

    /**
     * Binds a cached loader to the new listener and returns its loaded ads.
     */
    public List requestAds(CachedAdBase cachedAd, NativeAdsListener listener) {
        cachedAd.released = false;
        cachedAd.setListener2(listener);
        return new ArrayList(cachedAd.items);
    }
}
