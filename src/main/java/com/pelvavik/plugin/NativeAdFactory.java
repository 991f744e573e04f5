package com.pelvavik.plugin;

/**
 * The type 6 config consumer registered in NativeAdCache; keeps the last config it was given.
 */
public class NativeAdFactory implements ConfigListener {

    public AdConfig2 config;

    @Override
    public void onConfig(AdConfig2 config) {
        this.config = config;
    }
}
