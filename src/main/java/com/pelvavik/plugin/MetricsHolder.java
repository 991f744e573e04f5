package com.pelvavik.plugin;

public class MetricsHolder {
    /**
     * Single shared AdRequestTask2, created when the class loads and used for config updates.
     */
    public static AdRequestTask2 instance = new AdRequestTask2();
}
