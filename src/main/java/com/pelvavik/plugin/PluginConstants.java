package com.pelvavik.plugin;

public interface PluginConstants {
    String typeName = "/data";
}
