package com.pelvavik.plugin;

/**
 * The last string InitResultCallback received (the device's OAID); "" after a failed read.
 */
public final class CallbackResults {
    public static volatile String lastResult;
}
