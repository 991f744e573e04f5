/*
 * Keeps a native video's playback in step with its view. Attach and detach add and remove the
 * window-focus listener on the view tree, and every event stores the focus state and then calls
 * update. update starts playback when the stored view is focused and attached and auto-play is
 * allowed, and otherwise pauses a playing video.
 */
package com.pelvavik.plugin;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Plays the native video while its view is attached and its window has focus, and pauses it
 * otherwise.
 */
public class VideoFocusListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnWindowFocusChangeListener {
    public boolean attached;
    public View view;
    public boolean hasFocus;
    public VideoPlayerView target;

    @Override
    public void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnWindowFocusChangeListener(this);
        this.hasFocus = v.hasWindowFocus();
        update();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        // Focus is cleared on detach, so the update that follows takes the pause branch.
        this.hasFocus = false;
        update();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
        update();
    }

    public void update() {
        if (target == null || target.controller == null) {
            return;
        }
        if (hasFocus && view != null && view.isAttachedToWindow()) {
            if (VideoPlayerView.canAutoPlay(target)) {
                target.controller.startPlayback();
            }
        } else if (target.controller.isPlaying()) {
            target.controller.pause();
        }
    }
}
