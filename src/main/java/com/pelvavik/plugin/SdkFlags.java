package com.pelvavik.plugin;

/**
 * State of the GDT SDK: ready once its init reported success (GdtStartListener).
 */
public class SdkFlags {

    public static volatile boolean ready;

    public static void setReady(boolean value) {
        ready = value;
    }
}
