package com.pelvavik.plugin;

/**
 * Keys read from an entry's settings map (AdData.getConfigMap).
 */
public interface AdKeys {
    // Integer 1 under this key (code 3000) makes a click count as valid (ConfigFlagChecker).
    String FLAG_KEY = "flag";
}
