/*
 * Mutable holder pairing an integer code with a message string.
 */
package com.pelvavik.plugin;

public class IntStringPair {
    public int code;
    public String message;

    public IntStringPair(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
