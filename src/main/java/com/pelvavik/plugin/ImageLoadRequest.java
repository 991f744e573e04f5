package com.pelvavik.plugin;

import java.util.List;

/**
 * Pairs the native ad that asked for images with the list of clickViews to load for it.
 */
public class ImageLoadRequest {
    public final NativeAdImpl2 ad;
    public final List clickViews;

    public ImageLoadRequest(NativeAdImpl2 ad, List clickViews) {
        this.ad = ad;
        this.clickViews = clickViews;
    }
}
