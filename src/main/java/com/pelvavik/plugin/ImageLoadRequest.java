package com.pelvavik.plugin;

import java.util.List;

/**
 * Pairs the native ad that asked for images with the list of items to load for it.
 */
public class ImageLoadRequest {
    public final NativeAdImpl2 source;
    public final List items;

    public ImageLoadRequest(NativeAdImpl2 source, List items) {
        this.source = source;
        this.items = items;
    }
}
