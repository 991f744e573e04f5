package com.pelvavik.plugin;

public interface AdCounts {
    String KEY_DISPLAY_INFO = "displayInfo";
}
