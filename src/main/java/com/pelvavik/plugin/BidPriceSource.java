/*
 * Interface exposing a price amount and an integer level through two getters.
 */
package com.pelvavik.plugin;

public interface BidPriceSource {

    double getAmount();

    int getLevel();
}
