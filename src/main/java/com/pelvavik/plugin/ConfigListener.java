package com.pelvavik.plugin;

/**
 * Receives a slot config from the init config (ConfigResponseHandler, type 6 items).
 */
public interface ConfigListener {
    void onConfig(SlotRequest config);
}
