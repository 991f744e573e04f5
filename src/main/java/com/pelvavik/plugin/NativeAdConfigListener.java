package com.pelvavik.plugin;

/**
 * The type 6 config consumer registered in SlotItemRegistry; keeps the last config it was given.
 */
public class NativeAdConfigListener implements ConfigListener {

    public SlotRequest config;

    @Override
    public void onConfig(SlotRequest config) {
        this.config = config;
    }
}
