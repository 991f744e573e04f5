/*
 * Holds viewability measurements for an ad. Every metric and bound starts at -999, while the first
 * and last seen times start at 0.
 */
package com.pelvavik.plugin;

import android.graphics.Rect;

public class ViewabilityMetrics {

    public int boundsBottom;
    public int boundsLeft;
    public int boundsRight;
    public int boundsTop;
    public long firstSeenTime;
    public long lastSeenTime;
    public int metric1;
    public int metric10;
    public int metric2;
    public int metric3;
    public int metric4;
    public int metric5;
    public int metric6;
    public int metric7;
    public int metric8;
    public int metric9;

    public ViewabilityMetrics() {
        this.metric1 = -999;
        this.metric2 = -999;
        this.metric3 = -999;
        this.metric4 = -999;
        this.metric5 = -999;
        this.metric6 = -999;
        this.metric7 = -999;
        this.metric8 = -999;
        this.metric9 = -999;
        this.metric10 = -999;
        this.boundsLeft = -999;
        this.boundsTop = -999;
        this.boundsRight = -999;
        this.boundsBottom = -999;
    }

    /**
     * Copies the edges only for a non-empty Rect, where left < right and top < bottom. For
     * example, Rect(10, 20, 10, 50) has zero width and is ignored, so the bounds keep their
     * earlier values, which stay -999 until a non-empty area arrives.
     */
    public void updateBounds(Rect rect) {
        if (!rect.isEmpty()) {
            this.boundsLeft = rect.left;
            this.boundsTop = rect.top;
            this.boundsRight = rect.right;
            this.boundsBottom = rect.bottom;
        }
    }
}
