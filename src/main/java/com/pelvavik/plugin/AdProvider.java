/*
 * Lets an ad hand back the CachedAdBase that loaded or holds it.
 */
package com.pelvavik.plugin;

public interface AdProvider {
    CachedAdBase getAd();
}
