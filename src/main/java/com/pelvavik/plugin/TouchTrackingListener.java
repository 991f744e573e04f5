/*
 * Records the latest touch position and measures the touched view, returning false so the touch is
 * not consumed. It also reacts to a child being removed from a NativeVideoView.
 */
package com.pelvavik.plugin;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchTrackingListener extends BaseViewMeasure implements TouchDispatchListener, ViewGroup.OnHierarchyChangeListener, Marker {

    @Override
    public boolean onTouch(MotionEvent motionEvent, View view) {
        if (motionEvent != null) {
            originX = motionEvent.getX();
            originY = motionEvent.getY();
            // Both the origin and the last position are set to this event's coordinates before
            // measure runs.
            lastTouchX = originX;
            lastTouchY = originY;
            measure(view);
        }
        return false;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Only removals from an NativeVideoView are handled; additions are ignored.
        if (parent != null && parent instanceof NativeVideoView) {
            AdUtils.handleRemovedView(parent);
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }
}
