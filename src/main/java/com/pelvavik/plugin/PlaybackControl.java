package com.pelvavik.plugin;

public interface PlaybackControl {
    /**
     * Position comes before duration. Both are ints, so swapping them still compiles.
     */
    void setRange(int position, int duration);

    void setMode(int mode);

    int getStatusFor(int id);

    int getCurrentPosition();
}
