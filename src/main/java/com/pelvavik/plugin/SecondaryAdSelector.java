package com.pelvavik.plugin;

/**
 * Chain node of the waterfall tier (type 1).
 */
public class SecondaryAdSelector extends AbstractAdSelector {
    @Override
    public void initType() {
        this.type = 1;
    }
}
