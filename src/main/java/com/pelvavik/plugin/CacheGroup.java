package com.pelvavik.plugin;

/**
 * The group a CacheItem belongs to (CacheItem.parent); the files use no member of it.
 */
public class CacheGroup {
}
