package com.pelvavik.plugin;

/**
 * A code to preload after the given delay in milliseconds.
 */
public class AdCodeInfo {
    public String codeId;
    public long delay;
}
