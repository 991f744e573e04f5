package com.pelvavik.plugin;

/**
 * One sub-module entry: the class and the static method (taking Object[]) that run for a mode
 * and type.
 */
public class ConfigItem {
    public final String className;
    public final String entryName;

    public ConfigItem(String className, String entryName) {
        this.className = className;
        this.entryName = entryName;
    }
}
