/*
 * On any MediaPlayer error, sets the PlaybackController's state to ERROR and forwards what and
 * extra to its listener if one is set. It always returns true, which tells MediaPlayer the error
 * was handled, so its OnCompletionListener is not called.
 */
package com.pelvavik.plugin;

import android.media.MediaPlayer;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final PlaybackController player;

    public VideoErrorListener(PlaybackController player) {
        this.player = player;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.player.state = PlayerState.ERROR;
        if (this.player.listener != null) {
            this.player.listener.onVideoError(what, extra);
            return true;
        }
        return true;
    }
}
