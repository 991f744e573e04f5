package com.pelvavik.plugin;

/**
 * Type of the objects that keep a touched view's position and size (BaseViewMeasure). The
 * callers use the fields directly, so it declares no members.
 */
public interface ViewTracker {
}
