/*
 * Keeps a price floor per slot and uses it to trim a list of candidate ad groups. setPrice raises
 * a slot's stored price, or replaces it once it has expired. updateEntry creates an entry or sets
 * its count and expiry. findPricePosition and filterByPrice cut the group list at the first group
 * whose lead price is at or below the floor. Entries sit in a concurrent map, yet every method
 * also locks the instance. save persists qualifying entries as one encrypted JSON array under a
 * single preference key.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceCache {
    public static final PriceCache instance = new PriceCache();
    /**
     * No method in this class reads this flag.
     */
    public boolean enabled = false;
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    /**
     * An existing entry changes only for a non-negative count, a positive expiry and an actual
     * difference, and it is saved only if isValid holds afterwards. A new entry starts with
     * MIN_VALUE price and timestamp, so any later non-negative setPrice beats it, and it is not
     * saved at creation.
     */
    public synchronized void updateEntry(String slot, int count, long expireTime) {
        try {
            if (!TextUtils.isEmpty(slot)) {
                PriceCacheEntry adCache = (PriceCacheEntry) entries.get(slot);
                if (adCache != null) {
                    int oldCount = adCache.count;
                    long oldExpireTime = adCache.expireTime;
                    if (!(count < 0 || expireTime <= 0 || (count == oldCount && oldExpireTime == expireTime))) {
                        adCache.count = count;
                        adCache.expireTime = expireTime;
                        if (adCache.isValid()) {
                            save();
                        }
                    }
                } else {
                    PriceCacheEntry cacheEntry = new PriceCacheEntry();
                    cacheEntry.key = slot;
                    cacheEntry.probability = Integer.MIN_VALUE;
                    cacheEntry.timestamp = Long.MIN_VALUE;
                    if (expireTime > 0) {
                        cacheEntry.expireTime = expireTime;
                    }
                    if (count >= 0) {
                        cacheEntry.count = count;
                    }
                    entries.put(slot, cacheEntry);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public synchronized void updatePriceFromAd(String slot, Object ad) {
        try {
            // Objects that are not an AdCandidate are ignored. Ads with priceType 2 record 0.0,
            // which can replace only a negative stored price, and save skips an entry whose price
            // is zero.
            if (!(ad == null || !(ad instanceof AdCandidate))) {
                AdData data = ((AdCandidate) ad).adData;
                double score = data.price;
                if (data.priceType == 2) {
                    score = 0.0;
                }
                setPrice(slot, score);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Empty slots and negative scores are ignored, and only slots that updateEntry already created
     * are touched. fallbackValue is reset to -1 on every accepted call. Example with expireTime
     * 60000 and stored price 10: a score of 8 arriving after 30000 ms is dropped, while the same
     * score after 70000 ms replaces it. Expiry is checked only when isValid holds.
     */
    public final synchronized void setPrice(String slot, double score) {
        if (!(TextUtils.isEmpty(slot) || score < 0.0)) {
            PriceCacheEntry cacheEntry = (PriceCacheEntry) entries.get(slot);
            if (cacheEntry != null) {
                double previous = cacheEntry.probability;
                cacheEntry.fallbackValue = -1.0;
                boolean expired = false;
                if (cacheEntry.isValid()) {
                    expired = System.currentTimeMillis() - cacheEntry.timestamp > cacheEntry.expireTime;
                }
                if (!expired) {
                    System.currentTimeMillis();
                }
                if (score > previous || expired) {
                    cacheEntry.probability = score;
                    cacheEntry.timestamp = System.currentTimeMillis();
                    save();
                }
            }
        }
    }

    /**
     * Returns -1.0 for an unknown slot or an empty map, and a fresh placeholder entry returns
     * Integer.MIN_VALUE; findPricePosition treats both negative values as no floor.
     */
    public synchronized double getPrice(String slot) {
        if (!(entries == null || entries.size() <= 0)) {
            PriceCacheEntry cacheEntry = (PriceCacheEntry) entries.get(slot);
            if (cacheEntry != null) {
                return cacheEntry.probability;
            }
        }
        return -1.0;
    }

    /**
     * Returns -1 when the floor is negative, the list is empty or defaultValue is negative. Null
     * or empty groups are skipped during the scan.
     */
    public final synchronized int findPricePosition(String slot, List list, int defaultValue) {
        int result = -1;
        synchronized (this) {
            double price = getPrice(slot);
            if (price >= 0.0d && list.size() > 0 && defaultValue >= 0) {
                int i = 0;
                while (true) {
                    if (i < list.size()) {
                        List adList = (List) list.get(i);
                        if (adList == null || adList.size() <= 0 || adList.get(0) == null || !(((double) ((AdData) adList.get(0)).price) <= price)) {
                            i++;
                        } else {
                            result = i;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Example: lead prices 30, 20, 10 with floor 15 and defaultValue 1 match at index
                // 2, so the result is 1. With no match, defaultValue 0 gives the last index, and
                // defaultValue 1 gives 3 - 1 = 2.
                result = result != -1 ? result - defaultValue : defaultValue == 0 ? list.size() - 1 : list.size() - defaultValue;
            }
        }
        return result;
    }

    /**
     * Writes entries with a positive price that pass isValid, or entries with a positive
     * fallbackValue; when none qualify the key is removed. An empty map neither writes nor
     * removes, so an earlier stored value stays.
     */
    public final synchronized void save() {
        try {
            Context context = AppContext.context;
            // keySet is taken through AbstractMap so the call links against the plain Set signature
            Set keys = ((AbstractMap) entries).keySet();
            if (keys.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                for (Object next : keys) {
                    PriceCacheEntry adCache = (PriceCacheEntry) entries.get(next);
                    if ((adCache != null && adCache.probability > 0.0 && adCache.isValid()) || (adCache != null && adCache.fallbackValue > 0.0)) {
                        JSONObject json = adCache.toJson();
                        if (json != null) {
                            jSONArray.put(json);
                        }
                    }
                }
                if (jSONArray.length() > 0) {
                    AdHelper.writeEncryptedPref(context, "snhpk", jSONArray.toString().trim());
                } else {
                    AdHelper.removePref(context, "snhpk");
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With a positive fallbackValue, the list is cut before the first group whose lead price is at
     * or under that value; with no match the cut starts at 0 and the list stays whole. Otherwise a
     * valid entry uses findPricePosition with its count as the offset. The input list is returned
     * whenever no cut applies or the cut would be empty.
     */
    public synchronized List filterByPrice(String slot, List list) {
        List result = list;
        try {
            if (!(entries == null || entries.size() <= 0)) {
                PriceCacheEntry cacheEntry = (PriceCacheEntry) entries.get(slot);
                if (cacheEntry == null || !cacheEntry.isValid() || cacheEntry.fallbackValue > 0.0) {
                    if (cacheEntry != null && cacheEntry.fallbackValue > 0.0) {
                        double fallbackValue = cacheEntry.fallbackValue;
                        int start = 0;
                        for (int i = 0; i < list.size(); i++) {
                            List group = (List) list.get(i);
                            if (group != null && group.size() > 0 && ((double) ((AdData) group.get(0)).price) <= fallbackValue) {
                                start = i;
                                break;
                            }
                        }
                        List filtered = AdDataHelper.subList(list, start, list.size());
                        if (filtered.size() > 0) {
                            result = filtered;
                        }
                    }
                } else {
                    int count = cacheEntry.count;
                    if (!(TextUtils.isEmpty(slot) || count < 0 || list.size() <= 0)) {
                        int position = findPricePosition(slot, list, count);
                        // A position of 0, or one at or past the end, leaves the list whole; in
                        // the example above, position 1 keeps the groups priced 20 and 10.
                        if (position > 0 && position < list.size()) {
                            List filtered = AdDataHelper.subList(list, position, list.size());
                            if (filtered.size() > 0) {
                                result = filtered;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
