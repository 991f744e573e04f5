package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.qq.e.comm.util.AdError;

/**
 * Delivers a GDT express no-ad on the main thread: the owner's listener gets onError with type 2
 * and the SDK's code and message.
 */
public class NoAdTask implements Runnable {
    public final QqNativeExpressListener source;
    public final AdError adError;

    public NoAdTask(QqNativeExpressListener source, AdError adError) {
        this.source = source;
        this.adError = adError;
    }

    @Override
    public void run() {
        CommonListener listener = source.owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onError(2, adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
