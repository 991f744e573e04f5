package com.pelvavik.plugin;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The view the splash ad is added to: each touch goes to the dispatch listener (the recorder),
 * then on to the ad as usual.
 */
public class DispatchOverlayView extends FrameLayout {
    public TouchDispatchListener dispatchListener;

    public DispatchOverlayView(Context context) {
        super(context);
    }

    public void setDispatchListener(TouchDispatchListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchListener != null && dispatchListener.onTouch(ev, this)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
