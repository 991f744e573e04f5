package com.pelvavik.plugin;

public interface SizeChangeListener {
    void onDimensionsChanged(int code, int value);
}
