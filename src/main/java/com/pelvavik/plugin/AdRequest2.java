package com.pelvavik.plugin;

/**
 * Visitor of the ads cached for one slot (AdCacheManager2.forEachAd): each valid ad, then the end.
 */
public interface AdRequest2 {
    void onAd(AdCandidate ad);

    void onComplete();
}
