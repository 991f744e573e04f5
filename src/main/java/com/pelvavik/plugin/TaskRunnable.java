package com.pelvavik.plugin;

public class TaskRunnable implements Runnable {
    public final SoftResourceHolder task;

    public TaskRunnable(SoftResourceHolder resourceHolder) {
        this.task = resourceHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            int i = this.task.width;
            Thread currentThread = Thread.currentThread();
            // The listener is notified only while the referenced object is still present.
            if (this.task.cachedRef != null && this.task.cachedRef.get() != null) {
                ((SizeChangeListener) this.task.cachedRef.get()).onDimensionsChanged(this.task.width, this.task.height);
            }
        } catch (Throwable th) {
        } finally {
            // The finally block sets state 5, clears the resource and reports finish even when the
            // listener throws.
            this.task.state = 5;
            SoftResourceHolder.clearResource(this.task);
            if (this.task.width == 7) {
                AdUtils.release(this.task.width);
            }
            AdUtils.finish(this.task.width, this.task.height);
        }
    }
}
