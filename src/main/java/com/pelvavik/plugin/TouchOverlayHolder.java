package com.pelvavik.plugin;

/**
 * Gives the TouchRecorderOverlay a splash candidate shows inside.
 */
public interface TouchOverlayHolder {
    TouchRecorderOverlay getTouchOverlay();
}
