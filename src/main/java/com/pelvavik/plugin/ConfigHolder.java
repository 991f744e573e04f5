package com.pelvavik.plugin;

/**
 * Holds one AdHolder2 reference that cannot be reassigned after construction.
 */
public class ConfigHolder {

    public final AdHolder2 config;

    public ConfigHolder(AdHolder2 adHolder) {
        this.config = adHolder;
    }
}
