package com.pelvavik.plugin;

import java.lang.ref.SoftReference;

public class SubModuleEventHolder {
    public int mode;
    public int type;
    public int state = 1;
    public SoftReference listenerRef;

    public SubModuleEventHolder(int mode, int type) {
        this.mode = mode;
        this.type = type;
    }

    /**
     * State 3 drops any held listener, and states 1 and 2 replace it with a soft reference to the
     * new one. Any other state leaves it unchanged. Since state starts at 1, the first call stores
     * the listener.
     */
    public void setListener(SubModuleEventListener listener) {
        if (this.state == 3) {
            if (this.listenerRef != null) {
                this.listenerRef.clear();
            }
            this.listenerRef = null;
        } else if (this.state == 1 || this.state == 2) {
            if (this.listenerRef != null) {
                this.listenerRef.clear();
            }
            this.listenerRef = new SoftReference(listener);
        }
    }

    /**
     * Clears the held listener whatever the state is.
     */
    public static void clearListener(SubModuleEventHolder holder) {
        if (holder.listenerRef != null) {
            holder.listenerRef.clear();
        }
        holder.listenerRef = null;
    }
}
