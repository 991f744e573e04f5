package com.pelvavik.plugin;

public class VisibilityTrackerHolder {
    /**
     * One shared tracker, created when this class is first loaded.
     */
    public static AdVisibilityTracker instance = new AdVisibilityTracker();
}
