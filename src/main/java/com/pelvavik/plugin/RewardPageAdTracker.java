package com.pelvavik.plugin;

/**
 * The event tracker of the own reward ad shown on the reward video page.
 */
public class RewardPageAdTracker {
    public final OwnAdData ad;
    public final OwnAdEventTracker eventTracker;

    public RewardPageAdTracker(OwnAdData ad) {
        this.ad = ad;
        this.eventTracker = new OwnAdEventTracker(ad, new ViewabilityMetrics());
    }
}
