/*
 * Runnable that reports a caught Throwable to an ad's listener as a load error.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Notify user callbacks of Throwable.
 */
public class ExceptionNotifier implements Runnable {
    public final AdBase ad;
    public final Throwable throwable;

    public ExceptionNotifier(AdBase ad, Throwable e) {
        this.ad = ad;
        throwable = e;
    }

    @Override
    public void run() {
        CommonListener callback = ad.listener;
        // Skipped when the listener or the Throwable is null; the code is always
        // AD_LOAD_THROW_ERROR and the type comes from the ad.
        if (callback != null && throwable != null) {
            callback.onError(ad.getAdType(),
                    AdErrorCode.AD_LOAD_THROW_ERROR.code,
                    throwable.getMessage());
        }
    }
}
