package com.pelvavik.plugin;

/**
 * Reports a count and accepts DownloadRecord2 items.
 */
public interface AdSlotProvider {
    int getCount();

    void addItem(DownloadRecord2 downloadRecord2);
}
