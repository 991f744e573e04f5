/*
 * Lazily creates one engine for the whole process, holding the download strategy, the in-memory
 * breakpoint store, the callback holder, a cached thread pool and the set of running task ids.
 */
package com.pelvavik.plugin;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download engine's singleton.
 */
public class DownloadEngine {
    public static volatile DownloadEngine instance;
    public final DownloadStrategy strategy = new DownloadStrategy();
    public final DownloadStore store = new MemoryDownloadStore();
    public final MainHandlerHolder callbacks = new MainHandlerHolder();
    public final ExecutorService executor = Executors.newCachedThreadPool();
    // Ids of the tasks being run.
    public final Set<Integer> running = new HashSet<>();

    public static DownloadEngine getInstance() {
        // Double-checked locking: volatile on instance stops another thread from seeing a
        // half-built engine, and the second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }
}
