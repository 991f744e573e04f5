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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Applies a config in a fixed order: type initializers, the first pending task, slot items,
 * allowed ids, the config executor, the ad server probe, then stage 1. A null response only sends
 * message 3.
 */
public final class ConfigResponseHandler implements ResultCallback {

    public final Set eventTypes;
    public final Context context;

    public ConfigResponseHandler(Set eventTypes, Context context) {
        this.eventTypes = eventTypes;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        AppInfo2 item;
        int[] array2 = null;
        AdConfig response = (AdConfig) result;

        if (response != null) {
            // Copied first, so it is set even when every later step does nothing.
            AppContext.loaded = response.loaded;
            List items = response.items;
            boolean hasItems = items != null && items.size() > 0;
            boolean hasEvents = eventTypes != null && eventTypes.size() > 0;
            boolean _是否_ = hasItems && hasEvents;

            if (_是否_) {
                Context appContext = context;
                Set set = eventTypes;
                System.currentTimeMillis();

                if (set != null) {
                    // Type 1 is always added, which changes the caller's set; that set must
                    // therefore be mutable.
                    set.add(1);
                }

                for (Object obj : set) {
                    int status = (Integer) obj;
                    Iterator it = items.iterator();

                    // Only the first item whose status matches the type is used; later duplicates
                    // are ignored.
                    item = null;
                    while (it.hasNext()) {
                        AppInfo2 candidate = (AppInfo2) it.next();
                        if (candidate.status == status) {
                            item = candidate;
                            break;
                        }
                    }

                    if (item != null) {
                        String id = item.appId;
                        String channel = item.appName;
                        int type = status;
                        AtomicBoolean initFlag = AdInitializer.flag;

                        // A failing initializer is ignored, so the remaining types still run;
                        // unlisted types do nothing.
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
                                    AdInitializer.initTtSdk(appContext, id, channel);
                                    break;
                                }
                                case 8: {
                                    AdInitializer.initBaidu(appContext, id);
                                    break;
                                }
                                case 10: {
                                    AdInitializer.initKsSdk(appContext, id, channel, null);
                                    break;
                                }
                                case 12: {
                                    AdInitializer.initSigmob(appContext, id);
                                    break;
                                }
                                case 13: {
                                    AdInitializer.initQy(appContext, id, channel);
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
                                    AdInitializer.initGroMore(appContext, id, channel);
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

                System.currentTimeMillis();
            }

            List list2 = response.pendingItems;
            boolean _是否2_ = list2 != null && list2.size() > 0;
            if (_是否2_) {
                // Only the first pending task is used. Its path is marked as cached before any
                // load, and the load is posted only for a positive delay. new Handler() needs a
                // Looper on the calling thread (DownloadRequest calls back on the main thread).
                AdCodeInfo task = (AdCodeInfo) list2.get(0);
                boolean _非空_ = task != null;
                if (_非空_) {
                    AdPreloader cache = AdPreloader.getInstance();
                    cache.getClass();
                    long delay = task.delay;
                    String url = task.codeId;

                    boolean url2SHOW = !TextUtils.isEmpty(url);
                    if (url2SHOW) {
                        boolean flag = true;
                        AppContext.markCached(url, flag);
                    }

                    boolean load = delay > 0;
                    if (load) {
                        // The preload runs on the host's activity: the one init was given, else
                        // the current one; it is pending until AdLoadRunnable clears the flag.
                        PreloadSession session = cache.session != null ? cache.session : new PreloadSession();
                        if (session.activityRef == null) {
                            session.activityRef = new WeakReference(AppContext2.getTopActivity());
                        }
                        session.preloading = true;
                        cache.session = session;
                        new Handler().postDelayed(new AdLoadRunnable(
                                cache, task
                        ), task.delay);
                    }
                }
            }

            List list3 = response.slotItems;
            boolean _是否3_ = list3 != null && list3.size() > 0;
            if (_是否3_) {
                // Runs once: after the first full pass loaded is true, and later responses skip
                // this block. An exception partway leaves it false, so the next response retries.
                NativeAdCache nativeAdCache = NativeAdCache.instance;

                try {

                    boolean isLoaded = nativeAdCache.loaded;
                    boolean isEmpty = !isLoaded;
                    if (isEmpty) {
                        isEmpty = list3.isEmpty();
                        if (!isEmpty) {
                            for (ItemInfo info : (List<ItemInfo>) list3) {
                                if (info == null) {
                                    continue;
                                }
                                int itemType = info.type;
                                boolean isEmpty2;
                                String name = info.name;
                                isEmpty2 = TextUtils.isEmpty(name);
                                // Nameless items are kept out of itemMap but still get a config
                                // built below.
                                if (!isEmpty2) {
                                    Map itemMap = nativeAdCache.itemMap;
                                    ItemInfo copy = new ItemInfo();
                                    copy.weight = info.weight;
                                    copy.type = info.type;
                                    copy.name = info.name;
                                    itemMap.put(name, copy);
                                }
                                AdConfig2 listener;
                                isEmpty = name != null &&
                                        nativeAdCache.adConfigs.containsKey(name);
                                if (isEmpty) {
                                    listener = (AdConfig2) nativeAdCache.adConfigs.get(name);
                                } else {
                                    listener = new AdConfig2();
                                    listener.itemType = info.type;
                                    listener.weight = info.weight;
                                    listener.itemName = info.name;
                                }
                                int code = 1;
                                listener.complete = code;
                                // Only type 6 configs reach a callback, and only if one is
                                // registered.
                                if (itemType == 6) {
                                    ConfigListener callback = NativeAdCache.instance.getCallback(6, NativeAdFactory.class);
                                    if (callback != null) {
                                        callback.onConfig(listener);
                                    }
                                }
                            }
                        }
                        isLoaded = true;
                        nativeAdCache.loaded = isLoaded;
                    }
                } catch (Exception ignored) {
                }
            }

            List list4 = response.allowedIds;
            if (list4 != null && list4.size() > 0) {
                Integer[] array3;
                try {
                    if (list4.size() > 0) {
                        // Any failure here, such as a non-Integer element, drops the whole id
                        // update. A null element becomes 0 below.
                        Object[] boxed = (Object[]) Array.newInstance(Integer.class, list4.size());
                        for (int i = 0; i < list4.size(); i++) {
                            boxed[i] = list4.get(i);
                        }
                        array3 = (Integer[]) boxed;
                    } else {
                        array3 = null;
                    }
                } catch (Exception ignored) {
                    array3 = null;
                }
                if (array3 != null && array3.length > 0) {
                    int[] array4 = null;
                    if (array3.length > 0) {
                        array4 = new int[array3.length];
                        for (int idx = 0; idx < array3.length; idx++) {
                            Integer value = array3[idx];
                            if (value != null) {
                                array4[idx] = value;
                            }
                        }
                    }
                    // Union of the stored and new ids with duplicates removed; order follows the
                    // HashSet. For example, {1,2} and {2,3} give three ids.
                    int[] array8 = AppContext.allowedIds;
                    if (array8 != null && array4 != null) {
                        try {
                            HashSet hashSet = new HashSet();
                            if (array8.length > 0) {
                                for (int i3 = 0; i3 < array8.length; i3++) {
                                    hashSet.add(array8[i3]);
                                }
                            }
                            if (array4.length > 0) {
                                for (int i3 = 0; i3 < array4.length; i3++) {
                                    hashSet.add(array4[i3]);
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
                                array2 = merged;
                            } else {
                                array2 = array8 != null ? array8 : array4;
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        array2 = array8 != null ? array8 : array4;
                    }
                    AppContext.allowedIds = array2;
                    // networkAllowed is recomputed on every id update and is false without a context.
                    Context appContext = AppContext.context;
                    if (appContext != null) {
                        AppContext.networkAllowed = AdHelper.matchesAllowedNetwork(appContext);
                    } else {
                        AppContext.networkAllowed = false;
                    }
                }
            }

            boolean cfgNonNull = response.config != null;

            if (cfgNonNull) {
                AdExecutor executor = AdExecutor.getInstance();
                executor.execute(new HandlerMessageRunnable(executor));
            }

            // The init config has arrived: the ad server is probed off the main thread; its URL
            // reaches the sub-module (message 2) while it answers.
            AdExecutor.getInstance().execute(new UrlMonitorTask(SdkConstants.BASE_URL, new StatusReporter(LogCenter.center)));

            int stageValue = 1;
            // Stage 1 is signalled for every non-null response, whatever parts it carried.
            PluginInitializer.getInstance().onStage(stageValue);
        } else {
            LogCenter.center.sendMessage(3, null);
        }
    }
}
