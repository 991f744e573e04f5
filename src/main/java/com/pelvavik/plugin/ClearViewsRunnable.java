package com.pelvavik.plugin;

public class ClearViewsRunnable implements Runnable {

    public final VideoEventRelay target;

    public ClearViewsRunnable(VideoEventRelay videoAdPlayer) {
        this.target = videoAdPlayer;
    }

    @Override
    public void run() {
        this.target.playerView.removeAllViews();
    }
}
