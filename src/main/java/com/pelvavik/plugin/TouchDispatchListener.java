package com.pelvavik.plugin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the touches a view dispatches; true consumes the event.
 */
public interface TouchDispatchListener {
    boolean onTouch(MotionEvent motionEvent, View view);
}
