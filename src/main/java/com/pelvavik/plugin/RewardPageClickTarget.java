package com.pelvavik.plugin;

/**
 * The click controller of the reward page's ad and the ad data its clicks are handled with.
 */
public class RewardPageClickTarget {
    public OwnAdClickController controller;
    public AdData adData;
}
