package com.pelvavik.plugin;

/**
 * The modes the sub-module has entries for: 1 (show and click), 4 (interstitial events) and 7
 * (its start).
 */
public final class EventCodes {
    private EventCodes() {
    }

    public static boolean shouldDispatch(int code) {
        return code == 1 || code == 4 || code == 7;
    }
}
