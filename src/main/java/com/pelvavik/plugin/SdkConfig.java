package com.pelvavik.plugin;

public class SdkConfig {
    /** When no eCPM rate is configured, report the raw price as the eCPM. */
    public static boolean useRawEcpm = false;
}
