package com.pelvavik.plugin;

/**
 * Holds a NativeAdCallback whose adapter gets a back-reference to this holder.
 */
public class AdDelegateHolder {
    public NativeAdCallback delegate = new BooleanCallbackAdapter(this);
}
