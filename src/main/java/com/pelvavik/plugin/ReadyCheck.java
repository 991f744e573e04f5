/*
 * Single-method contract through which an object reports whether it is ready.
 */
package com.pelvavik.plugin;

public interface ReadyCheck
{
    boolean isReady();
}
