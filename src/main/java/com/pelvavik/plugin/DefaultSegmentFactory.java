package com.pelvavik.plugin;

public class DefaultSegmentFactory implements AdSource {
    public DefaultSegmentFactory() {
    }

    @Override
    public AdSlotProvider createModel(int sourceId) {
        return new SlotAdCache(sourceId);
    }
}
