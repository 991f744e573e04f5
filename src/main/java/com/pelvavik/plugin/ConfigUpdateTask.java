package com.pelvavik.plugin;

/**
 * Hands the "config" string of an own-ad response to the shared OwnAdServerConfig, off the
 * request thread (AdRequestUtils submits it to ExecutorHolder.threadPool).
 */
public class ConfigUpdateTask implements Runnable {
    public final OwnAdServerConfig target;
    public final String config;

    public ConfigUpdateTask(OwnAdServerConfig target, String config) {
        this.target = target;
        this.config = config;
    }

    @Override
    public void run() {
        target.updateConfig(config);
    }
}
