package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;

public class CachingNativeAdController extends NativeAdController
{

    public CachingNativeAdController(Context context, int adType, NativeAdListener listener)
    {
        super(context, adType, listener);
    }

    /**
     * Copies the reported count into the existing cache entry for this key before normal handling.
     * Empty or unknown keys leave the cache untouched.
     */
    @Override
    public void deliverResult(String adKey, AdRequestInfo info)
    {
        SlotItemRegistry cache = SlotItemRegistry.instance;
        int count = info.count;
        if (cache.adConfigs != null && !TextUtils.isEmpty(adKey) && cache.adConfigs.containsKey(adKey))
        {
            SlotRequest entry = (SlotRequest) cache.adConfigs.get(adKey);
            if (entry != null)
                entry.adCount = count;
        }
        super.deliverResult(adKey, info);
    }

    @Override
    public int getMode()
    {
        return 2;
    }
}
