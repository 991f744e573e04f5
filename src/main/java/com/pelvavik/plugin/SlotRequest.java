package com.pelvavik.plugin;

/**
 * One slot request: the slot id, how many ads it wants and the reserved value sent with it.
 */
public class SlotRequest {
    public String slotId;
    public Object reserved;
    public int adCount;
    public int itemType;
    public int weight;
    public String itemName;
    public int complete;
}
