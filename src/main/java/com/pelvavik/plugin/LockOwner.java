package com.pelvavik.plugin;

/**
 * Holds the monitor a task waits on until LockNotifyListener receives its result.
 */
public class LockOwner {
    public final Object lock = new Object();
}
