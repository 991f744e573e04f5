package com.pelvavik.plugin;

public class SubModuleEventTask implements Runnable {
    public final SubModuleEventHolder holder;

    public SubModuleEventTask(SubModuleEventHolder holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The listener is notified only while the referenced object is still present.
            if (this.holder.listenerRef != null && this.holder.listenerRef.get() != null) {
                ((SubModuleEventListener) this.holder.listenerRef.get()).onEvent(this.holder.mode, this.holder.type);
            }
        } catch (Throwable th) {
        } finally {
            // The finally block sets state 5, clears the listener and reports finish even when the
            // listener throws.
            this.holder.state = 5;
            SubModuleEventHolder.clearListener(this.holder);
            if (this.holder.mode == 7) {
                AdUtils.release(this.holder.mode);
            }
            AdUtils.finish(this.holder.mode, this.holder.type);
        }
    }
}
