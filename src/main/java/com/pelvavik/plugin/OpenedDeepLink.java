package com.pelvavik.plugin;

/**
 * Ties an opened deep link to its controller, whose event tracker reports the success when the
 * host activity is left (ActivityTracker.onActivityStopped).
 */
public class OpenedDeepLink {
    public final OwnAdClickController controller;

    public OpenedDeepLink(OwnAdClickController controller) {
        this.controller = controller;
    }
}
