package com.pelvavik.plugin;

public interface ResultCallback2 {
    void onResult(SlotRequest adConfig);
}
