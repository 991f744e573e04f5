/*
 * Consumes the result of the config request. It caches the response's loaded flag and initializes
 * each requested ad network from its matching NetworkAppInfo. It also schedules a delayed preload,
 * registers slot items once, merges allowed network ids and queues background work. State passes
 * through shared statics and singletons (AppContext, AdPreloader, SlotItemRegistry.instance,
 * AdExecutor) rather than return values. The eventTypes set is modified: type 1 is added to it on
 * each response that carries items.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies a config in a fixed order: type initializers, the first pending task, slot items,
 * allowed ids, the config executor, the ad server probe, then stage 1. A null response only sends
 * message 3.
 */
public final class ConfigResponseHandler implements ResultCallback {

    /**
     * Must accept add, because onResult adds type 1 before iterating, and that add is outside any
     * try, so an immutable set would throw to the caller.
     */
    public final Set eventTypes;
    /**
     * Passed to every network initializer; the allowed-network check below uses AppContext.context
     * instead.
     */
    public final Context context;

    public ConfigResponseHandler(Set eventTypes, Context context) {
        this.eventTypes = eventTypes;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        NetworkAppInfo item;
        int[] mergedIds = null;
        AdConfig response = (AdConfig) result;

        if (response != null) {
            // Set before any other section runs, whether or not those sections find data.
            AppContext.loaded = response.loaded;
            List items = response.items;
            boolean hasItems = items != null && items.size() > 0;
            boolean hasEvents = eventTypes != null && eventTypes.size() > 0;
            // Initializers run only when both the item list and the requested type set are
            // non-empty; an empty eventTypes skips them all, type 1 included.
            if (hasItems && hasEvents) {
                Context appContext = context;

                if (eventTypes != null) {
                    // Type 1 (AdInitializer.initOwn) is always requested alongside the caller's
                    // types; adding it again to a set that already holds it changes nothing.
                    eventTypes.add(1);
                }

                for (Object obj : eventTypes) {
                    int type = (Integer) obj;
                    Iterator it = items.iterator();

                    // Only the first item whose network type matches is used; later duplicates
                    // are ignored.
                    item = null;
                    while (it.hasNext()) {
                        NetworkAppInfo candidate = (NetworkAppInfo) it.next();
                        if (candidate.networkType == type) {
                            item = candidate;
                            break;
                        }
                    }

                    if (item != null) {
                        String id = item.appId;
                        String appName = item.appName;

                        // Each network has its own try, so one failing initializer does not stop
                        // the loop over the remaining types; types with no case fall to default
                        // and are skipped.
                        try {
                            switch (type) {
                                case 1: {
                                    AdInitializer.initOwn(appContext, id);
                                    break;
                                }
                                case 2: {
                                    AdInitializer.initGdtSdk(appContext, id);
                                    break;
                                }
                                case 3: {
                                    AdInitializer.initTtSdk(appContext, id, appName);
                                    break;
                                }
                                case 8: {
                                    AdInitializer.initBaidu(appContext, id);
                                    break;
                                }
                                case 10: {
                                    AdInitializer.initKsSdk(appContext, id, appName, null);
                                    break;
                                }
                                case 12: {
                                    AdInitializer.initSigmob(appContext, id);
                                    break;
                                }
                                case 13: {
                                    AdInitializer.initQy(appContext, id, appName);
                                    break;
                                }
                                case 14: {
                                    AdInitializer.initJdOld(appContext, id);
                                    break;
                                }
                                case 15: {
                                    AdInitializer.initHuaweiSdk(appContext, id);
                                    break;
                                }
                                case 17: {
                                    AdInitializer.initKlevin(appContext, id);
                                    break;
                                }
                                case 18: {
                                    AdInitializer.initGroMore(appContext, id, appName);
                                    break;
                                }
                                case 19: {
                                    AdInitializer.initJad(appContext, id);
                                    break;
                                }
                                default:
                                    break;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }

            List pendingItems = response.pendingItems;
            if (pendingItems != null && pendingItems.size() > 0) {
                // Only the first pending task is used. Its path is marked as cached before any
                // load, and the load is posted only for a positive delay. new Handler() needs a
                // Looper on the calling thread (BackgroundRequest calls back on the main thread).
                AdCodeInfo task = (AdCodeInfo) pendingItems.get(0);
                if (task != null) {
                    AdPreloader cache = AdPreloader.getInstance();
                    long delay = task.delay;
                    String codeId = task.codeId;

                    if (!TextUtils.isEmpty(codeId)) {
                        AppContext.markCached(codeId, true);
                    }

                    if (delay > 0) {
                        // The preload runs on the host's activity: the one init was given, else
                        // the current one; it is pending until AdLoadRunnable clears the flag.
                        PreloadSession session = cache.session != null ? cache.session : new PreloadSession();
                        // A reference already set on the session is kept; only a missing one is
                        // filled with the current top activity.
                        if (session.activityRef == null) {
                            session.activityRef = new WeakReference(TopActivityHolder.getTopActivity());
                        }
                        session.preloading = true;
                        cache.session = session;
                        // Uses task.delay, the same value tested above; when delay is zero or
                        // negative no load is scheduled, but the code id stays marked as cached.
                        new Handler().postDelayed(new AdLoadRunnable(
                                cache, task
                        ), task.delay);
                    }
                }
            }

            List slotItems = response.slotItems;
            if (slotItems != null && slotItems.size() > 0) {
                SlotItemRegistry nativeAdCache = SlotItemRegistry.instance;

                try {

                    // Slot items are registered only once per registry: loaded is set after the
                    // first non-empty list is processed, so slotItems in later responses are
                    // ignored. If the loop throws, loaded stays false and the next response tries
                    // again.
                    if (!nativeAdCache.loaded) {
                        if (!slotItems.isEmpty()) {
                            for (ItemInfo info : (List<ItemInfo>) slotItems) {
                                if (info == null) {
                                    continue;
                                }
                                int itemType = info.type;
                                String name = info.name;
                                // itemMap gets a fresh copy keyed by name, so later changes to the
                                // response item do not reach it; a repeated name overwrites the
                                // earlier copy.
                                if (!TextUtils.isEmpty(name)) {
                                    Map itemMap = nativeAdCache.itemMap;
                                    ItemInfo copy = new ItemInfo();
                                    copy.weight = info.weight;
                                    copy.type = info.type;
                                    copy.name = info.name;
                                    itemMap.put(name, copy);
                                }
                                SlotRequest slotConfig;
                                // A config already stored under this name is reused and only
                                // marked complete; otherwise a new SlotRequest is built from the
                                // item and handed to the listener, but it is not stored in
                                // adConfigs.
                                boolean hasConfig = name != null &&
                                        nativeAdCache.adConfigs.containsKey(name);
                                if (hasConfig) {
                                    slotConfig = (SlotRequest) nativeAdCache.adConfigs.get(name);
                                } else {
                                    slotConfig = new SlotRequest();
                                    slotConfig.itemType = info.type;
                                    slotConfig.weight = info.weight;
                                    slotConfig.itemName = info.name;
                                }
                                slotConfig.complete = 1;
                                // Only type 6 items reach a listener, and only when a
                                // NativeAdConfigListener is registered for type 6.
                                if (itemType == 6) {
                                    ConfigListener callback = SlotItemRegistry.instance.getCallback(6, NativeAdConfigListener.class);
                                    if (callback != null) {
                                        callback.onConfig(slotConfig);
                                    }
                                }
                            }
                        }
                        nativeAdCache.loaded = true;
                    }
                } catch (Exception ignored) {
                }
            }

            List newIds = response.allowedIds;
            if (newIds != null && newIds.size() > 0) {
                Integer[] boxedIds;
                try {
                    if (newIds.size() > 0) {
                        // Array.newInstance builds a real Integer[]. A non-Integer element throws
                        // ArrayStoreException, which is caught and sets boxedIds to null, so the
                        // whole id update is dropped.
                        Object[] boxed = (Object[]) Array.newInstance(Integer.class, newIds.size());
                        for (int i = 0; i < newIds.size(); i++) {
                            boxed[i] = newIds.get(i);
                        }
                        boxedIds = (Integer[]) boxed;
                    } else {
                        boxedIds = null;
                    }
                } catch (Exception ignored) {
                    boxedIds = null;
                }
                if (boxedIds != null && boxedIds.length > 0) {
                    int[] ids = null;
                    if (boxedIds.length > 0) {
                        ids = new int[boxedIds.length];
                        for (int idx = 0; idx < boxedIds.length; idx++) {
                            Integer value = boxedIds[idx];
                            // A null id is left as 0 in the primitive array.
                            if (value != null) {
                                ids[idx] = value;
                            }
                        }
                    }
                    int[] storedIds = AppContext.allowedIds;
                    // When both stored and new ids exist they are unioned through a HashSet, which
                    // drops duplicates and orders them by the set's iteration order. For example,
                    // stored {3,5} and new {5,7} give the three ids 3, 5 and 7 in some order.
                    if (storedIds != null && ids != null) {
                        try {
                            HashSet hashSet = new HashSet();
                            if (storedIds.length > 0) {
                                for (int i = 0; i < storedIds.length; i++) {
                                    hashSet.add(storedIds[i]);
                                }
                            }
                            if (ids.length > 0) {
                                for (int i = 0; i < ids.length; i++) {
                                    hashSet.add(ids[i]);
                                }
                            }
                            if (hashSet.size() > 0) {
                                int[] merged = new int[hashSet.size()];
                                Iterator hashIter = hashSet.iterator();
                                int pos = 0;
                                while (hashIter.hasNext()) {
                                    merged[pos] = (Integer) hashIter.next();
                                    pos++;
                                }
                                mergedIds = merged;
                            } else {
                                mergedIds = storedIds != null ? storedIds : ids;
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        // With no stored ids, the new ids are taken as they are.
                        mergedIds = storedIds != null ? storedIds : ids;
                    }
                    AppContext.allowedIds = mergedIds;
                    // networkAllowed is recomputed on every id update and is false without a context.
                    Context appContext = AppContext.context;
                    if (appContext != null) {
                        AppContext.networkAllowed = AdHelper.matchesAllowedNetwork(appContext);
                    } else {
                        AppContext.networkAllowed = false;
                    }
                }
            }

            // The executor task is queued only when the response carries a config object; it runs
            // on AdExecutor, not inline.
            if (response.config != null) {
                AdExecutor executor = AdExecutor.getInstance();
                executor.execute(new HandlerMessageRunnable(executor));
            }

            // The init config has arrived: the ad server is probed off the main thread; its URL
            // reaches the sub-module (message 2) while it answers.
            AdExecutor.getInstance().execute(new UrlMonitorTask(SdkConstants.BASE_URL, new StatusReporter(LogCenter.center)));

            // Signalled after every step above has been started; tasks queued on the executor or
            // posted to the handler may still be pending at this point.
            PluginInitializer.getInstance().onStage(1);
        } else {
            LogCenter.center.sendMessage(3, null);
        }
    }
}
