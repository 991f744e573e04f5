/*
 * Wraps a single mutable int field, which starts at zero.
 */
package com.pelvavik.plugin;

public class IntHolder {
    public int value;
}
