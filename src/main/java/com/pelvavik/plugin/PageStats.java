package com.pelvavik.plugin;

/**
 * Counters of the landing page on screen; reset when the page activity is created.
 */
public class PageStats {
    public static long startTime;
    public static long endTime;
    public static int loadCount;
    public static int errorCount;
    public static int clickCount;
    public static int stopCount;
}
