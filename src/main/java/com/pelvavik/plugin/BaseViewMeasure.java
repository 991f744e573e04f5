/*
 * Abstract view tracker that keeps touch coordinates and a view's size, measuring the view itself
 * when its layout size is still zero.
 */
package com.pelvavik.plugin;

import android.view.View;

public abstract class BaseViewMeasure implements ViewTracker {
    public boolean measured = false;

    public float lastTouchX, lastTouchY, originX, originY;
    public int width, height;

    public void measure(View view) {
        if (view != null) {
            width = view.getWidth();
            height = view.getHeight();
            // A view not yet laid out reports 0x0; it is then measured unspecified once, and the
            // measured flag stops later calls from re-measuring, so those leave width and height
            // at 0.
            if (width == 0 && height == 0) {
                if (!measured) {
                    measured = true;
                    view.measure(0, 0);
                    width = view.getMeasuredWidth();
                    height = view.getMeasuredHeight();
                }
            }
        }
    }
}
