package com.pelvavik.plugin;

/**
 * Holds a RenderResultCallback whose adapter gets a back-reference to this holder.
 */
public class AdDelegateHolder {
    public RenderResultCallback delegate = new BooleanCallbackAdapter(this);
}
