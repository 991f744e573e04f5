package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest value sent under each code; getString(2) is handed to the sub-module
 * (PluginInvoker), and code 3 with no value tells that the init config was not had.
 */
public class LogCenter {

    public static final LogCenter center = new LogCenter();

    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public synchronized void sendMessage(int what, Object value) {
        values.put(what, value);
    }

    public synchronized String getString(int what) {
        Object value = values.get(what);
        return value == null ? null : String.valueOf(value);
    }
}
