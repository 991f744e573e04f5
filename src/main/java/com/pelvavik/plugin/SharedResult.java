package com.pelvavik.plugin;

/**
 * The result handed on to a request's target by ResultNotifier.
 */
public final class SharedResult {
    public static volatile String value;
}
