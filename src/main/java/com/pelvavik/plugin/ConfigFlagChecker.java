/*
 * Holds a readiness flag that is recomputed from a slot's config map on each updateReady call.
 */
package com.pelvavik.plugin;

import java.util.HashMap;

/**
 * Utility class for checking ad configuration readiness.
 */
public class ConfigFlagChecker {
    public boolean ready = false;
    public OwnAdData adData;

    public ConfigFlagChecker(OwnAdData adData) {
        this.adData = adData;
    }

    public void updateReady(AdData slotAd) {
        boolean flagSet = false;
        if (slotAd != null) {
            try {
                HashMap<String, Object> map = slotAd.getConfigMap(3000);
                // ready becomes true only when FLAG_KEY maps to an Integer equal to 1; a null
                // slot, a missing key, a non-Integer or null value, or any exception leaves it
                // false.
                flagSet = map.containsKey(AdKeys.FLAG_KEY) && ((Integer) map.get(AdKeys.FLAG_KEY)) == 1;
            } catch (Exception e) {
            }
        }
        this.ready = flagSet;
    }
}
