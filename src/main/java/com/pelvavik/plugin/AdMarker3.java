package com.pelvavik.plugin;

/**
 * Marker interface with no members.
 */
public interface AdMarker3 {
}
