package com.pelvavik.plugin;

public class DefaultAdCandidate extends ValueHolder {
    @Override
    public void initType() {
        // Type tag 4 identifies this holder.
        this.type = 4;
    }

    @Override
    public Object getValue() {
        // May return null.
        return this.value == null ? null : this.value;
    }
}
