package com.pelvavik.plugin;

/**
 * The config of an AdPlacementConfig; no member of it is used.
 */
public class AdConfigInfo {
}
