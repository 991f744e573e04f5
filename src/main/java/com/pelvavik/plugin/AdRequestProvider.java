/*
 * Exposes one AdData object through a single no-argument getter.
 */
package com.pelvavik.plugin;

public interface AdRequestProvider {

    AdData getAdRequest();

}
