/*
 * Holds one process-wide switch that starts false.
 */
package com.pelvavik.plugin;

public class InitFlags
{

    public static boolean enabled = false;
}
