/*
 * Records the touches made over a view and summarises them as JSON. addDispatchView puts a
 * full-size InterceptRelativeLayout into the parent, wired to this object through a
 * TouchPositionListener. addOverlayView then adds a clickable full-size DispatchOverlayView to
 * that container with this object as its listener, so the calls must come in that order. onTouch
 * appends one ViewMetrics per event, and toJsonTrace reads them. Both touch the list only while
 * holding this object's lock.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TouchRecorderOverlay extends BaseViewMeasure implements Marker, TouchDispatchListener {
    public final List touchEvents = new ArrayList<>();
    /**
     * Views are held weakly, so getContainer can return null once the container has been
     * collected.
     */
    public WeakReference overlayRef;
    public WeakReference containerRef;
    /**
     * Neither flag is reset in this class, so each add method takes effect at most once per
     * instance.
     */
    public boolean overlayAttached = false;
    public boolean containerAttached = false;

    public TouchRecorderOverlay() {
    }

    public ViewGroup getContainer() {
        ViewGroup r = null;
        WeakReference ref = containerRef;
        if (ref != null) {
            Object obj = ref.get();
            if (obj != null) {
                r = (ViewGroup) containerRef.get();
            }
        }
        return r;
    }

    public synchronized String toJsonTrace() throws JSONException {
        String res = null;
        // Fewer than four events yield null. Otherwise only the first and last entries, their time
        // difference and the count are kept: five events stamped 100 and 340 give a duration of
        // 240 and a count of 5.
        if (touchEvents != null && touchEvents.size() > 3) {
            int count = touchEvents.size();
            JSONObject obj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject startObj = new JSONObject();
            ViewMetrics first = (ViewMetrics) touchEvents.get(0);
            long startTime = first.timestamp;
            // Coordinates come from the entries' width and height fields.
            startObj.put(ConfigKeys.keyX, first.width);
            startObj.put(ConfigKeys.keyY, first.height);

            JSONObject endObj = new JSONObject();
            ViewMetrics last = (ViewMetrics) touchEvents.get(count - 1);
            long endTime = last.timestamp;
            endObj.put(ConfigKeys.keyX, last.width);
            endObj.put(ConfigKeys.keyY, last.height);
            jsonArray.put(startObj);
            jsonArray.put(endObj);

            obj.put(ConfigKeys.keyPoints, jsonArray);
            obj.put(ConfigKeys.keyDuration, endTime - startTime);
            obj.put(ConfigKeys.keyCount, count);
            res = obj.toString();
        }
        return res;
    }

    public void addDispatchView(ViewGroup parentView) {
        try {
            if (!containerAttached) {
                ViewGroup v = getContainer();
                if (v != null) {
                    v.removeAllViews();
                }
                // A null parentView throws here and is swallowed, which leaves containerAttached
                // false so a later call can retry.
                Context context = parentView.getContext();
                InterceptRelativeLayout rl = new InterceptRelativeLayout(context);
                TouchPositionListener listener = new TouchPositionListener(this);
                rl.setDispatchListener(listener);
                // The layout covers the whole parent in both directions.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rl.setLayoutParams(params);
                parentView.addView(rl);
                containerRef = new WeakReference<>(rl);
                containerAttached = true;
            }
        } catch (Exception e) {

        }
    }

    public void addOverlayView(Context context) {
        try {
            // Without a container from addDispatchView, the call quietly does nothing.
            if (!overlayAttached && getContainer() != null) {
                DispatchOverlayView overlayView = new DispatchOverlayView(context);
                overlayView.setClickable(true);
                overlayView.setDispatchListener(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                overlayView.setLayoutParams(params);
                overlayRef = new WeakReference(overlayView);
                // If the container is collected between the check and here, the exception is
                // swallowed and overlayAttached stays false.
                getContainer().addView(overlayView);
                overlayAttached = true;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent, View v) {
        if (motionEvent != null) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int action = motionEvent.getAction();
            // Down starts a new trace and cancel discards the old one. In both cases the event
            // itself is then appended as the first entry.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    synchronized (this) {
                        touchEvents.clear();
                    }

                    // Stores the down position in the inherited originX and originY and measures
                    // the touched view once per gesture.
                    originX = motionEvent.getX();
                    originY = motionEvent.getY();
                    measure(v);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    synchronized (this) {
                        touchEvents.clear();
                    }
                    break;
            }

            ViewMetrics metrics = new ViewMetrics(x, y, action, System.currentTimeMillis());
            synchronized (this) {
                touchEvents.add(metrics);
            }
        }
        return false;
    }
}
