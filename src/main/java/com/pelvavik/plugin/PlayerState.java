package com.pelvavik.plugin;

/**
 * State of a PlaybackController's MediaPlayer.
 */
public enum PlayerState {
    NONE,
    PREPARING,
    PREPARED,
    STARTED,
    PAUSED,
    COMPLETED,
    ERROR
}
