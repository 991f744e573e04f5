package com.pelvavik.plugin;

public class TertiaryAdSelector extends AbstractAdSelector {
    @Override
    public void initType() {
        // Type tag 4 identifies this holder.
        this.type = 4;
    }

    @Override
    public Object select() {
        // May return null.
        return this.result;
    }
}
