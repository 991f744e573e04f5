package com.pelvavik.plugin;

import android.media.MediaPlayer;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final PlaybackController player;

    public VideoErrorListener(PlaybackController playbackController) {
        this.player = playbackController;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // State becomes ERROR before notifying; returning true tells MediaPlayer the error was
        // handled, so OnCompletion is not called.
        this.player.state = PlayerState.ERROR;
        if (this.player.listener != null) {
            this.player.listener.onVideoError(i, i2);
            return true;
        }
        return true;
    }
}
