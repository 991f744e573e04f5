/*
 * Single-method interface that supplies a NativeAdData when asked.
 */
package com.pelvavik.plugin;

public interface AdDataProvider {
    NativeAdData getAdData();
}
