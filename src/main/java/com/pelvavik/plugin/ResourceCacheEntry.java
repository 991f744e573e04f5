package com.pelvavik.plugin;

import java.lang.ref.SoftReference;

public class ResourceCacheEntry {
    public SoftReference ref;
    public long timestamp;
    public long ttl;

    public ResourceCacheEntry(String key, SuccessCallback resource, long ttl) {
        this.ref = new SoftReference(resource);
        this.timestamp = System.currentTimeMillis();
        this.ttl = ttl;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public boolean isValid() {
        // Valid only while younger than ttl ms and while the soft-referenced resource has not been
        // reclaimed. For example, a ttl of 60000 expires one minute after creation.
        return this.timestamp > 0 && System.currentTimeMillis() - this.timestamp < this.ttl && (this.ref != null ? this.ref.get() : null) != null;
    }
}
