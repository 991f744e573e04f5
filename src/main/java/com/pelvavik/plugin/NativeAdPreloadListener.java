package com.pelvavik.plugin;

import android.text.TextUtils;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the load outcome on the holder and files each loaded ad's cache object into either its
 * slot's list or the global reuse pool.
 */
public class NativeAdPreloadListener implements NativeAdListener {
    public final NativeAdHolder owner;

    public NativeAdPreloadListener(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int type, int code, String msg) {
        // An error only sets status 3; no one else is notified.
        owner.status = 3;
    }

    @Override
    public void onNativeAdLoad(List<NativeAd> list) {
        owner.status = 2;

        // Null entries, ads that are not an AdProvider, an empty slotId and null cache objects are
        // all skipped.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NativeAd nativeAd = list.get(i);
                if (nativeAd == null) {
                    continue;
                }

                if (nativeAd instanceof AdProvider) {
                    CachedAdBase cachedAd = ((AdProvider) nativeAd).getAd();
                    CachedAdPool manager = CachedAdPool.INSTANCE;
                    String slotId = this.owner.key;

                    // 解决并发问题
                    synchronized (manager) {
                        // 无效参数
                        if (TextUtils.isEmpty(slotId) || cachedAd == null)
                            continue;

                        // 存放广告槽位广告缓存
                        List ads = (List) manager.adMap.get(slotId);
                        // The first ad for a slot creates its list. The list is created even when
                        // that ad then goes to the global pool.
                        if (ads == null) {
                            ads = new ArrayList<>();
                            manager.adMap.put(slotId, ads);
                        }

                        // cacheMode 1 is kept per slot and every other mode goes to the global
                        // pool. An ad already present is neither reset nor added again.
                        switch (cachedAd.cacheMode) {
                            case 1: {
                                if (!ads.contains(cachedAd)) {
                                    cachedAd.items.size();
                                    cachedAd.reset();
                                    ads.add(cachedAd);
                                }
                            }
                            break;
                            default: {
                                if (!AdRegistryHolder.instance.contains(cachedAd)) {
                                    cachedAd.items.size();
                                    cachedAd.reset();
                                    // 加入复用池
                                    AdRegistryHolder.instance.add(cachedAd);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAdShow(NativeAd nativeAd) {
    }

    @Override
    public void onAdClicked(NativeAd nativeAd) {
    }
}
