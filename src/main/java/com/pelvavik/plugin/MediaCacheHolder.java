package com.pelvavik.plugin;

/**
 * The process-wide media cache of own ads (images and videos).
 */
public class MediaCacheHolder {
    public static MediaCacheManager manager = new MediaCacheManager();
}
