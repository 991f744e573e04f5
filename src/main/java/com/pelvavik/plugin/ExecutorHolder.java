/*
 * Holds one shared fixed pool of a single thread, so tasks submitted to threadPool run one at a
 * time in submission order.
 */
package com.pelvavik.plugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static final ExecutorService threadPool = Executors.newFixedThreadPool(1);

    public ExecutorHolder() {
        Executors.newSingleThreadScheduledExecutor();
    }
}
