package com.pelvavik.plugin;

import java.lang.ref.SoftReference;

public class SoftResourceHolder {
    public int mode;
    public int type;
    public int state = 1;
    public SoftReference cachedRef;

    public SoftResourceHolder(int mode, int type) {
        this.mode = mode;
        this.type = type;
    }

    /**
     * State 3 drops any held resource, and states 1 and 2 replace it with a soft reference to the
     * new one. Any other state leaves it unchanged. Since state starts at 1, the first call stores
     * the resource.
     */
    public void setResource(SizeChangeListener resource) {
        if (this.state == 3) {
            if (this.cachedRef != null) {
                this.cachedRef.clear();
            }
            this.cachedRef = null;
        } else if (this.state == 1 || this.state == 2) {
            if (this.cachedRef != null) {
                this.cachedRef.clear();
            }
            this.cachedRef = new SoftReference(resource);
        }
    }

    /**
     * Clears the held resource whatever the state is.
     */
    public static void clearResource(SoftResourceHolder holder) {
        if (holder.cachedRef != null) {
            holder.cachedRef.clear();
        }
        holder.cachedRef = null;
    }
}
