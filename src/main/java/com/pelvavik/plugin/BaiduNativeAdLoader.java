package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.lang.reflect.Method;

/**
 * Baidu native (self-render) loader: a feed load whose responses become BaiduSelfRenderAd.
 */
public class BaiduNativeAdLoader extends CachedAdBase {
    /** The response's click handler, when the SDK has one; BaiduSelfRenderAd routes clicks to it. */
    public Method handleClickMethod;

    public BaiduNativeAdLoader(Context context, AdData adData, TouchTrackingListener touchListener, NativeAdsListener listener) {
        super(context, adData, touchListener, listener);
        try {
            handleClickMethod = NativeResponse.class.getMethod("handleClick", View.class);
        } catch (Throwable e) {
            handleClickMethod = null;
        }
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void loadAd() {
        AdInitializer.initBaidu(context, adData.appId);
        RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(context, adData.placementId).loadFeedAd(parameters, new BaiduFeedAdListener(this));
    }

    /**
     * Maps the SDK's download status to the host's: below 0 idle (0), 0-100 downloading (4), 101
     * finished (8), 102 paused (32), 103 installed (1), 104 failed (16).
     */
    public static int mapDownloadStatus(BaiduNativeAdLoader loader, int status) {
        if (status < 0) {
            return 0;
        }
        if (status <= 100) {
            return 4;
        }
        switch (status) {
            case 101:
                return 8;
            case 102:
                return 32;
            case 103:
                return 1;
            case 104:
                return 16;
            default:
                return 0;
        }
    }
}
