/*
 * Holds a score that defaults to zero. The constructor ignores its chain argument.
 */
package com.pelvavik.plugin;

public class PriceInfo {
    public double score = 0;

    public PriceInfo(AbstractAdSelector chain) {

    }
}
