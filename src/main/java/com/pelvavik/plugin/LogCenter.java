package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest value sent under each code; getString(2) is handed to the sub-module
 * (PluginInvoker). Code 3 (the ad server or the init config was not had) clears what code 2 holds.
 */
public class LogCenter {

    public static final LogCenter center = new LogCenter();

    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public synchronized void sendMessage(int what, Object value) {
        values.put(what == 3 ? 2 : what, value);
    }

    public synchronized String getString(int what) {
        Object value = values.get(what);
        return value == null ? null : String.valueOf(value);
    }
}
