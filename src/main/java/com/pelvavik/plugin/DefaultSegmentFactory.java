package com.pelvavik.plugin;

public class DefaultSegmentFactory implements AdSource {
    public DefaultSegmentFactory() {
    }

    @Override
    public AdSlotProvider getAd(int id) {
        return new SlotAdCache(id);
    }
}
