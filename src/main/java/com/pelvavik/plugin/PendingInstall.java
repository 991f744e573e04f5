package com.pelvavik.plugin;

/**
 * The one download waiting for its install: when it was handed over, its package and whom to
 * tell. ActivityTracker checks it on each resume from 5 s on.
 */
public class PendingInstall {
    public long timestamp;
    public String packageName;
    public UrlCallback callback;
}
