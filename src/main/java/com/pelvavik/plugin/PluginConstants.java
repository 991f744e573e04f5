package com.pelvavik.plugin;

public interface PluginConstants {
    String DATA_PATH = "/data";
}
