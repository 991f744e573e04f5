/*
 * Runs the wrapped task if it is non-null and swallows any Throwable it throws, Errors included,
 * so the calling thread never sees a failure.
 */
package com.pelvavik.plugin;

public final class ExceptionSafeRunnable implements Runnable {
    public final Runnable task;

    public ExceptionSafeRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (this.task != null) {
                this.task.run();
            }
        } catch (Throwable unused) {
        }
    }
}
