package com.pelvavik.plugin;

public interface StatusFlagStore {
    /**
     * The key comes before the status bits. Both are ints, so swapping them still compiles.
     */
    void addStatus(int key, int status);

    void setMode(int mode);

    int getStatusFor(int key);

    int getMode();
}
