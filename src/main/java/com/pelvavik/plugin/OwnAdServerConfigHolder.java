package com.pelvavik.plugin;

public class OwnAdServerConfigHolder {
    /**
     * Single shared OwnAdServerConfig, created when the class loads and used for config updates.
     */
    public static OwnAdServerConfig instance = new OwnAdServerConfig();
}
