/*
 * Holds one native ad adapter in a final field that is set at construction.
 */
package com.pelvavik.plugin;

public class AdWrapper {

    public final KsNativeAdImpl adapter;

    public AdWrapper(KsNativeAdImpl adapter) {
        this.adapter = adapter;
    }
}
