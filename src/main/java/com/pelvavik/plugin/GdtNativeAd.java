/*
 * Loads native self-rendered ads from the GDT SDK: loadAd initializes the SDK with the app id,
 * then requests adData.adCount ads. A NativeUnifiedAdapter bound to this instance receives the
 * results.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 * 优量汇原生自渲染广告实现。
 */
public class GdtNativeAd extends CachedAdBase {

    public GdtNativeAd(Context context, AdData data, TouchTrackingListener touchListener, NativeAdsListener listener) {
        super(context, data, touchListener, listener);
    }

    @Override
    public void loadAd() {
        // SDK 优量汇初始化确认
        Context ctx;
        synchronized (this) {
            // context is read while holding this instance's lock, so a value written under the
            // same lock is visible here.
            ctx = context;
        }
        AdInitializer.initGdtSdk(ctx, adData.appId);
        // 执行批量异步拉取
        Context loadContext;
        synchronized (this) {
            loadContext = context;
        }
        new NativeUnifiedAD(
                loadContext,
                adData.placementId,
                new NativeUnifiedAdapter(this)
        ).loadData(adData.adCount);
    }

    @Override
    public int getAdType() {
        return 2;
    }
}
