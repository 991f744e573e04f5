package com.pelvavik.plugin;

/**
 * Holds one RewardVideoPage reference that cannot be reassigned after construction.
 */
public class ConfigHolder {

    public final RewardVideoPage config;

    public ConfigHolder(RewardVideoPage adHolder) {
        this.config = adHolder;
    }
}
