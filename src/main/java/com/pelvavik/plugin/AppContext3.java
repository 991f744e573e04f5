package com.pelvavik.plugin;

/**
 * The download engine's singleton.
 */
public class AppContext3 {
    public static volatile AppContext3 instance;

    public static AppContext3 getInstance() {
        if (instance == null) {
            synchronized (AppContext3.class) {
                if (instance == null) {
                    instance = new AppContext3();
                }
            }
        }
        return instance;
    }
}
