// Stand-in for the plug-in maker's downloaded sub-module, built into target/submodule.jar: not the real one.
package com.pelvavik.submodule;

import java.util.Arrays;

/**
 * The sub-module's entries (named in entries.properties): each records that it was called.
 */
public final class Entry {
    private Entry() {
    }

    public static void start(Object[] args) {
        record("start", args);
    }

    public static void onEvent(Object[] args) {
        record("onEvent", args);
    }

    private static void record(String entry, Object[] args) {
        Integer calls = Integer.getInteger("pelvavik.submodule." + entry, 0);
        System.setProperty("pelvavik.submodule." + entry, String.valueOf(calls + 1));
        System.out.println("[sub-module] " + entry + " " + Arrays.deepToString(args));
    }
}
