/*
 * Keeps a video view's overlays, size, volume and progress bars in step with playback events, then
 * passes each event to the view's own listener. The state it shares with the view includes
 * isPrepared, the aspect values, controller and mediaPlayerListener. onVideoDestroy clears the
 * last two, so later events only update views. Every handler reads mediaPlayerListener afresh, so
 * a listener that is set or cleared between events takes effect at the next one.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Relays player callbacks to the owning VideoPlayerView. It first updates the view's own state and
 * child visibility, then forwards the same event to playerView.mediaPlayerListener when one is set.
 */
public class VideoEventRelay implements MediaPlayerListener {

    public final VideoPlayerView playerView;

    public VideoEventRelay(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onVideoSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        // The controller learns that the surface is ready before the view's listener hears of it.
        PlaybackController playbackController = playerView.controller;
        if (playbackController != null) {
            playbackController.onSurfaceReady();
        }

        MediaPlayerListener mediaPlayerListener = playerView.mediaPlayerListener;
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }

    @Override
    public void onVideoPlayStart(MediaPlayer mediaPlayer) {

        // Once playback starts, the placeholder, cover and download progress overlays are hidden
        // and only the player controls stay visible.
        playerView.placeholderView.setVisibility(View.GONE);
        playerView.coverView.setVisibility(View.GONE);
        playerView.downloadProgressView.setVisibility(View.GONE);
        playerView.playerControls.setVisibility(View.VISIBLE);

        MediaPlayerListener listener = this.playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoPlayStart(mediaPlayer);
        }
    }

    @Override
    public void onVideoPause(MediaPlayer mediaPlayer) {
        // A pause only forwards the event; overlays stay as they are.
        MediaPlayerListener listener = this.playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoPause(mediaPlayer);
        }
    }

    @Override
    public void onVideoPrepared(MediaPlayer mediaPlayer) {
        playerView.isPrepared = true;

        // Dimensions are read from the player only when the ad data gave no video size. Otherwise
        // the stored aspect values are kept and applied again.
        if (!playerView.hasVideoSize) {
            playerView.aspectWidth = mediaPlayer.getVideoWidth();
            playerView.aspectHeight = mediaPlayer.getVideoHeight();
        }
        playerView.resize(playerView.aspectWidth, playerView.aspectHeight);
        PlaybackController playbackController = playerView.controller;
        if (playbackController != null) {
            ReadyCheck videoOptions = playerView.videoOptions;
            if (videoOptions != null) {
                // A ready videoOptions check mutes the player (volume 0), and a not-ready one sets
                // full volume (1). With no options or no player, the volume is left unchanged.
                if (videoOptions.isReady()) {
                    if (playbackController.mediaPlayer != null) {
                        playbackController.mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                } else {
                    if (playbackController.mediaPlayer != null) {
                        playbackController.mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                }
            }
        }
        // Autoplay starts through the controller only when canAutoPlay allows it, and only after
        // the volume has been chosen, so playback begins at that volume.
        if (VideoPlayerView.canAutoPlay(playerView)) {
            playerView.controller.startPlayback();
        }

        MediaPlayerListener listener = playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoPrepared(mediaPlayer);
        }
    }

    @Override
    public void onVideoComplete() {

        // Completion hides placeholder, progress and controls but, unlike play start, leaves
        // coverView as it was.
        playerView.placeholderView.setVisibility(View.GONE);
        playerView.downloadProgressView.setVisibility(View.GONE);
        playerView.playerControls.setVisibility(View.GONE);

        MediaPlayerListener listener = this.playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(int what, int extra) {
        VideoPlayerView videoPlayerView = this.playerView;
        // The error overlay appears only if placeholderImage converts to a bitmap. Otherwise the
        // views stay unchanged, but the listener is still told.
        Bitmap bitmap = AdUtils.toBitmap(videoPlayerView.placeholderImage);
        if (bitmap != null) {
            videoPlayerView.placeholderView.setImageBitmap(bitmap);
            videoPlayerView.downloadProgressView.setVisibility(View.GONE);
            videoPlayerView.playerControls.setVisibility(View.GONE);
            // Cover and placeholder are shown while progress and controls are hidden, so the still
            // image takes the player's place.
            videoPlayerView.coverView.setVisibility(View.VISIBLE);
            videoPlayerView.placeholderView.setVisibility(View.VISIBLE);
        }
        MediaPlayerListener listener = this.playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoError(what, extra);
        }
    }

    /**
     * Requires a positive duration, because a duration of 0 makes the long division below throw
     * ArithmeticException.
     */
    @Override
    public void onVideoProgressUpdate(long position, long duration) {
        // Percent of position out of duration, multiplied first to keep integer precision. For
        // example, position=30000 and duration=120000 gives 25.
        int progress = (int) (100L * position / duration);

        playerView.playerControls.setProgress(progress);

        MediaPlayerListener listener = this.playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoProgressUpdate(position, duration);
        }
    }

    @Override
    public void onVideoDownloadProgress(long current, long total) {

        // A missing total falls back to the view's totalFileSize. For example, current=1024,
        // total=0 and totalFileSize=4096 gives 25.
        if (total <= 0 && playerView.totalFileSize > 0) {
            total = playerView.totalFileSize;
        }

        // A negative progress or unknown total skips both the bar and the listener. For example,
        // current=512 and total=2048 gives 25.
        if (current >= 0 && total > 0) {
            int progressPercentage = (int) ((current * 100) / total);
            playerView.downloadProgressView.setProgress(progressPercentage);
            MediaPlayerListener listener = playerView.mediaPlayerListener;
            if (listener != null) {
                listener.onVideoDownloadProgress(current, total);
            }
        }
    }

    @Override
    public void onVideoReady(MediaPlayer mediaPlayer) {
        // onVideoReady only forwards the event; it changes no view state.
        MediaPlayerListener listener = this.playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoReady(mediaPlayer);
        }
    }

    @Override
    public void onVideoDestroy() {
        // The listener is notified before the references are cleared, so it still receives this
        // event.
        MediaPlayerListener listener = this.playerView.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoDestroy();
        }

        // Clearing these fields makes later events skip the controller and listener calls.
        playerView.mediaPlayerListener = null;
        playerView.controller = null;
        try {
            // Clearing the views is deferred by 50 ms through ClearViewsRunnable, and a failure to
            // post is ignored.
            this.playerView.postDelayed(new ClearViewsRunnable(this), 50L);
        } catch (Exception ignored) {
        }
    }
}
