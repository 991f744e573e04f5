package com.pelvavik.plugin;

/**
 * The RenderResultCallback of an AdDelegateHolder.
 */
public class BooleanCallbackAdapter implements RenderResultCallback {
    public final AdDelegateHolder owner;

    public BooleanCallbackAdapter(AdDelegateHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        // The holder has nothing the result could be passed to.
    }
}
