/*
 * Holds the path segment "/data" as a shared interface constant.
 */
package com.pelvavik.plugin;

public interface DataRequestConstants {
    String DATA_PATH = "/data";
}
