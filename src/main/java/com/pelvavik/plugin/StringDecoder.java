package com.pelvavik.plugin;

/**
 * The holders' hidden values pass through here; nothing is decoded: the argument comes back as it is.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
