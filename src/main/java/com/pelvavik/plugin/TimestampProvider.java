/*
 * Declares one method that supplies a long timestamp to callers.
 */
package com.pelvavik.plugin;

public interface TimestampProvider {
    long getTimestamp();
}
