/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.pelvavik.plugin;

public interface ActivityCallbacks {
}
