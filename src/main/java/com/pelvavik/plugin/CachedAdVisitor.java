package com.pelvavik.plugin;

/**
 * Visitor of the ads cached for one slot (CachedAdPool.forEachAd): each valid ad, then the end.
 */
public interface CachedAdVisitor {
    void onAd(AdCandidate ad);

    void onComplete();
}
