package com.pelvavik.plugin;

import java.util.HashMap;

/**
 * Utility class for checking ad configuration readiness.
 */
public class ConfigFlagChecker {
    public boolean ready = false;
    public AdData2 holder;

    public ConfigFlagChecker(AdData2 config) {
        this.holder = config;
    }

    /**
     * Ready only if the config map holds the flag as Integer 1; a null source, a missing key or
     * any exception while fetching or casting leaves it false.
     */
    public void updateReady(AdData adSource) {
        boolean adConfigReady = false;
        if (adSource != null) {
            try {
                HashMap<String, Object> map = adSource.getConfigMap(3000);
                adConfigReady = map.containsKey(AdKeys.FLAG_KEY) && ((Integer) map.get(AdKeys.FLAG_KEY)) == 1;
            } catch (Exception e) {
            }
        }
        this.ready = adConfigReady;
    }
}
