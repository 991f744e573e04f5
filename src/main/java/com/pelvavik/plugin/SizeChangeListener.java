package com.pelvavik.plugin;

public interface SizeChangeListener {
    void onEvent(int mode, int type);
}
