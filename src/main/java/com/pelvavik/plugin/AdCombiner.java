package com.pelvavik.plugin;

/**
 * The event tracker of the own reward ad shown on the reward video page.
 */
public class AdCombiner {
    public final AdData2 ad;
    public final AdRequest eventTracker;

    public AdCombiner(AdData2 ad) {
        this.ad = ad;
        this.eventTracker = new AdRequest(ad, new ViewabilityMetrics());
    }
}
