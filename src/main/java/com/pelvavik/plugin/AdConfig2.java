package com.pelvavik.plugin;

/**
 * One slot request: the slot id (landingUrl), how many ads it wants and the reserved value sent with it.
 */
public class AdConfig2 {
    public String landingUrl;
    public Object reserved;
    public int adCount;
    public int keywords;
    public int data;
    public String title;
    public int complete;
}
