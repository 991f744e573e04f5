/*
 * Runs the wrapped task only when it is non-null. Unlike ExceptionSafeRunnable, exceptions from
 * the task reach the caller.
 */
package com.pelvavik.plugin;

public final class NullSafeRunnable implements Runnable {
    public final Runnable task;

    public NullSafeRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.task != null) {
            this.task.run();
        }
    }
}
