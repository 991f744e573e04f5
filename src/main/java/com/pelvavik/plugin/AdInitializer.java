package com.pelvavik.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAds;
import com.tencent.klevin.KlevinManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The per-network SDK init, one method per network. The adapters call it just before a load, and
 * ConfigResponseHandler calls it for every network the init config lists. Each init is recorded
 * with the id it was given; where the network's stand-in SDK has no init member, that record is
 * all the init does.
 */
public class AdInitializer {

    // Read by ConfigResponseHandler and never used.
    public static final AtomicBoolean flag = new AtomicBoolean();

    // The app id each network was last initialised with, by network type.
    public static final Map<Integer, String> initialized = new ConcurrentHashMap<Integer, String>();

    private static void record(int type, String appId) {
        initialized.put(type, appId == null ? "" : appId);
    }

    public static boolean isInitialized(int type) {
        return initialized.containsKey(type);
    }

    // 1: the plug-in's own ads.
    public static void initOwn(Context context, String appId) {
        record(1, appId);
        AdSdkInitializer.initialize(context);
    }

    // 2: GDT; GdtStartListener marks the SDK ready.
    public static void initGdtSdk(Context context, String appId) {
        record(2, appId);
        GDTAdSdk.init(context, appId, new GdtStartListener());
    }

    // 3: Pangle (appKey is the app name where ConfigResponseHandler calls it).
    public static void initTtSdk(Context context, String appId, String appKey) {
        record(3, appId);
        TTAdConfig config = new TTAdConfig.Builder().appId(appId).appName(appKey)
                .customController(new PrivacyController()).build();
        TTAdSdk.init(context, config, new PangleInitCallback());
    }

    // 8: Baidu.
    public static void initBaidu(Context context, String appId) {
        record(8, appId);
    }

    // 10: Kuaishou; the callback is told once the SDK is initialised, and may be null.
    public static void initKsSdk(Context context, String appId, String appKey, SuccessCallback callback) {
        record(10, appId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // 12: Sigmob, with "appId,appKey" in one string.
    public static void initSigmob(Context context, String appIdKey) {
        record(12, appIdKey);
        WindAds.sharedAds().startWithOptions(context, appIdKey);
    }

    // 13: iQiyi.
    public static void initQy(Context context, String appId, String appKey) {
        record(13, appId);
    }

    // 14: JD, the older API (com.jd.ad.sdk.imp).
    public static void initJdOld(Context context, String appId) {
        record(14, appId);
    }

    // 15: Huawei.
    public static void initHuaweiSdk(Context context, String appId) {
        record(15, appId);
    }

    // 17: Klevin.
    public static void initKlevin(Context context, String appId) {
        record(17, appId);
        KlevinManager.init(context, appId, new KlevinInitListener());
    }

    // 18: GroMore (appKey is the app name where ConfigResponseHandler calls it).
    public static void initGroMore(Context context, String appId, String appKey) {
        record(18, appId);
    }

    // 19: JD, the newer API (com.jd.ad.sdk.splash, banner, ...).
    public static void initJad(Context context, String appId) {
        record(19, appId);
    }
}
