package com.pelvavik.plugin;

import java.lang.ref.WeakReference;

/**
 * Holds an activity or view without keeping it alive.
 */
public class WeakHolder {
    public WeakReference ref;

    public WeakHolder() {
    }

    public WeakHolder(Object value) {
        this.ref = new WeakReference(value);
    }

    public void set(Object value) {
        this.ref = new WeakReference(value);
    }

    public Object get() {
        return this.ref != null ? this.ref.get() : null;
    }
}
