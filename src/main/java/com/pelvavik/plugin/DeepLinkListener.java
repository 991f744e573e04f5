package com.pelvavik.plugin;

/**
 * Ties an opened deep link to its controller, whose event tracker reports the success when the
 * host activity is left (ActivityTracker.onActivityStopped).
 */
public class DeepLinkListener {
    public final LegacyAdController controller;

    public DeepLinkListener(LegacyAdController controller) {
        this.controller = controller;
    }
}
