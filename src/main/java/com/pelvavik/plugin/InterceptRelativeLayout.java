/*
 * A RelativeLayout that offers intercepted touches to an optional listener. When the listener
 * returns true, the layout takes the gesture away from its children.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Shows every touch to its dispatch listener before its children get it.
 */
public class InterceptRelativeLayout extends RelativeLayout {
    public TouchDispatchListener dispatchListener;

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public void setDispatchListener(TouchDispatchListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A false return, or no listener, falls back to RelativeLayout's default interception.
        if (dispatchListener != null && dispatchListener.onTouch(ev, this)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
