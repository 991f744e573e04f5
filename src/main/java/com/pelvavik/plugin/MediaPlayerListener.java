package com.pelvavik.plugin;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;

/**
 * Events of a PlaybackController, relayed by VideoEventRelay to the view and then to the ad.
 */
public interface MediaPlayerListener {

    void onVideoSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);

    void onVideoPlayStart(MediaPlayer mediaPlayer);

    void onVideoPause(MediaPlayer mediaPlayer);

    void onVideoPrepared(MediaPlayer mediaPlayer);

    void onVideoComplete();

    void onVideoError(int what, int extra);

    void onVideoProgressUpdate(long position, long duration);

    void onVideoDownloadProgress(long current, long total);

    // Playback started again after a pause.
    void onVideoReady(MediaPlayer mediaPlayer);

    void onVideoDestroy();
}
