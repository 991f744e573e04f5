package com.pelvavik.plugin;

/**
 * A request task that TaskRunner runs off the main thread; execute() returns its AdResult.
 */
public interface BackgroundTask {
    Object execute();
}
