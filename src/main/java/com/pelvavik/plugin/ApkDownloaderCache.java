package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public class ApkDownloaderCache {

    public static volatile ApkDownloaderCache instance;

    public ConcurrentHashMap cache = new ConcurrentHashMap();

    public long lastCleanTime = -1;

    public static ApkDownloaderCache getInstance() {
        if (instance == null) {
            synchronized (ApkDownloaderCache.class) {
                if (instance == null) {
                    instance = new ApkDownloaderCache();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public void cleanExpired() {
        try {
            if (lastCleanTime == -1 || System.currentTimeMillis() - lastCleanTime > 10 * 60 * 1000) {
                lastCleanTime = System.currentTimeMillis();
                ensureCache();
                if (cache.size() == 0) return;

                Iterator<Map.Entry<String, ApkDownloader>> it = cache.entrySet().iterator();
                boolean removed = false;
                while (it.hasNext()) {
                    Map.Entry<String, ApkDownloader> entry = it.next();
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        ApkDownloader downloader = entry.getValue();
                        if (downloader != null) {
                            long currentTime = System.currentTimeMillis();
                            long diffTime = currentTime - downloader.createdAt;
                            if (diffTime > 18 * 60 * 1000) {
                                downloader.release();
                                it.remove();
                                removed = true;
                            }
                        } else {
                            it.remove();
                        }
                    }
                }

                if (removed) {
                    cache.size();
                    for (Iterator itr = cache.keySet().iterator(); itr.hasNext(); ) {
                        String key = (String) itr.next();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public ApkDownloader getOrCreate(Context context, String key) {
        ensureCache();

        if (cache != null) {
            if (cache.containsKey(key)) {
                ApkDownloader downloader = (ApkDownloader) cache.get(key);
                if (downloader == null) {
                    downloader = new ApkDownloader(context);
                    cache.put(key, downloader);
                }
                return downloader;
            } else {
                ApkDownloader downloader = new ApkDownloader(context);
                cache.put(key, downloader);
                return downloader;
            }
        } else {
            return null;
        }
    }

    public final void ensureCache() {
        if (cache == null) {
            cache = new ConcurrentHashMap();
        }
    }
}
