package com.pelvavik.plugin;

public class DefaultSegmentFactory implements DownloadModelFactory {
    public DefaultSegmentFactory() {
    }

    @Override
    public DownloadProgressModel createModel(int sourceId) {
        return new SlotAdCache(sourceId);
    }
}
