package com.pelvavik.plugin;

import java.util.List;

/**
 * Pairs an own native ad with its click views, for the shake check (PendingVisibilityCheck)
 * that clicks the first one shown.
 */
public class ShakeClickTarget {
    public final OwnNativeAd ad;
    public final List clickViews;

    public ShakeClickTarget(OwnNativeAd ad, List clickViews) {
        this.ad = ad;
        this.clickViews = clickViews;
    }
}
