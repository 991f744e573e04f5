package com.pelvavik.plugin;

import java.util.List;

/**
 * Pairs an own native ad with its click views, for the shake check (PendingVisibilityCheck)
 * that clicks the first one shown.
 */
public class ImageLoadRequest {
    public final NativeAdImpl2 ad;
    public final List clickViews;

    public ImageLoadRequest(NativeAdImpl2 ad, List clickViews) {
        this.ad = ad;
        this.clickViews = clickViews;
    }
}
