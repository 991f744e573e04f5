package com.pelvavik.plugin;

/**
 * Holds the preload session: the activity a preload runs on and whether one is under way.
 */
public class AdPreloader {

    public static AdPreloader instance;

    public PreloadSession session;

    public static synchronized AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }
}
