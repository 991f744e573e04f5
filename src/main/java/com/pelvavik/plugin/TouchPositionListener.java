package com.pelvavik.plugin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the full-size layout around the ad: measures that layout for the recorder and lets
 * every event through.
 */
public class TouchPositionListener implements TouchDispatchListener {
    public final TouchRecorderOverlay recorder;

    public TouchPositionListener(TouchRecorderOverlay recorder) {
        this.recorder = recorder;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent, View view) {
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            recorder.measure(view);
        }
        return false;
    }
}
