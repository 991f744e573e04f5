/*
 * Mutable holder for a single public integer count, which starts at zero.
 */
package com.pelvavik.plugin;

public class AdCounter
{
    public int count;


    public AdCounter()
    {
    }
}
