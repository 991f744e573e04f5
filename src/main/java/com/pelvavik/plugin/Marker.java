/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.pelvavik.plugin;

public interface Marker {
}
