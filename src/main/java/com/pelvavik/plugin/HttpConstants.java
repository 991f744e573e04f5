/*
 * Declares one shared constant, the UTF-8 charset name, for implementers.
 */
package com.pelvavik.plugin;

public interface HttpConstants {
    String CHARSET = "UTF-8";
}
