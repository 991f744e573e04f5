package com.pelvavik.plugin;

/**
 * One item of the list CachedListLoader receives; each gets its own ComponentLoadTask.
 */
public class AdInfo {
}
