/*
 * When run, removes every child view from the relay's playerView; Android requires this on the
 * thread that owns the view.
 */
package com.pelvavik.plugin;

public class ClearViewsRunnable implements Runnable {

    public final VideoEventRelay target;

    public ClearViewsRunnable(VideoEventRelay relay) {
        this.target = relay;
    }

    @Override
    public void run() {
        this.target.playerView.removeAllViews();
    }
}
