/*
 * An empty interface that adds a type but no methods.
 */
package com.pelvavik.plugin;

public interface AdMarker2 {
}
