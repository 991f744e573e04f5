package com.pelvavik.plugin;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CachedExecutorHolder {
    public static Executor executor = Executors.newCachedThreadPool();

    /**
     * Recreates the cached thread pool if the field was set to null.
     */
    public static Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
