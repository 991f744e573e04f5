package com.pelvavik.plugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the sync work one task at a time on its own thread.
 */
public class AdExecutor {
    public static AdExecutor instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public NetworkSyncManager syncManager;

    public static synchronized AdExecutor getInstance() {
        if (instance == null) {
            instance = new AdExecutor();
            instance.syncManager = new NetworkSyncManager(AppContext.context);
        }
        return instance;
    }

    public void execute(Runnable task) {
        this.executor.execute(task);
    }
}
