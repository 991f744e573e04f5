package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pool of reusable ads: loaded candidates that were not shown, filed by the key of their slot
 * config. A picker takes one from here before it asks the network again.
 */
public class AdRegistry {
    /**
     * keyOf(config) to the list of pooled candidates for that config; a key is present only while
     * its list holds at least one ad.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    /**
     * Same network, ad format and network placement means the same reusable ad.
     */
    public String keyOf(AdData adData) {
        if (adData == null) {
            return "";
        }
        return adData.platform + "_" + adData.adType + "_" + adData.placementId;
    }

    /**
     * A fresh config from the server is copied onto the pooled ads of its key, so a reused ad
     * reports with the current ids and price. It adds nothing to the pool.
     */
    public synchronized void register(AdData adData) {
        if (adData == null) {
            return;
        }
        List list = (List) entries.get(keyOf(adData));
        if (list != null) {
            for (Object item : list) {
                ((AdCandidate) item).copyFrom(adData);
            }
        }
    }

    public synchronized boolean contains(AdCandidate ad) {
        if (ad == null || ad.adData == null) {
            return false;
        }
        List list = (List) entries.get(keyOf(ad.adData));
        return list != null && list.contains(ad);
    }

    public synchronized void add(AdCandidate ad) {
        if (ad == null || ad.adData == null || ad.destroyed) {
            return;
        }
        String key = keyOf(ad.adData);
        List list = (List) entries.get(key);
        if (list == null) {
            list = new ArrayList();
            entries.put(key, list);
        }
        if (!list.contains(ad)) {
            list.add(ad);
        }
    }

    /**
     * Takes a loaded ad of the given class for this config out of the pool and binds it to the new
     * config, context and relay. Destroyed or no longer loaded ads met on the way are dropped.
     * Returns null when there is none.
     */
    public synchronized AdCandidate obtain(Context context, AdData adData, CommonListener proxy, Class type) {
        if (adData == null || entries.size() == 0) {
            return null;
        }
        String key = keyOf(adData);
        List list = (List) entries.get(key);
        if (list == null) {
            return null;
        }
        AdCandidate found = null;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AdCandidate ad = (AdCandidate) it.next();
            if (ad == null || ad.destroyed || !ad.isLoaded()) {
                it.remove();
                continue;
            }
            if (type == null || type.isInstance(ad)) {
                it.remove();
                found = ad;
                break;
            }
        }
        if (list.isEmpty()) {
            entries.remove(key);
        }
        if (found != null) {
            found.copyFrom(adData);
            found.released = false;
            if (context instanceof Activity) {
                found.setActivity((Activity) context);
            }
            found.setListener2(proxy);
        }
        return found;
    }
}
