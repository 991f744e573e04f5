/*
 * Holds a view's size in whole pixels together with a timestamp.
 */
package com.pelvavik.plugin;

public class ViewMetrics {

    public int width;

    public int height;

    public long timestamp;

    /**
     * Float sizes are truncated toward zero, e.g. 320.9 becomes 320; adHash is accepted but not
     * stored.
     */
    public ViewMetrics(float width, float height, int adHash, long timestamp) {
        this.width = (int) width;
        this.height = (int) height;
        this.timestamp = timestamp;
    }

}
