package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Relays player callbacks to the owning VideoPlayerView. It first updates the view's own state and
 * child visibility, then forwards the same event to videoAd.mediaPlayerListener when one is set.
 */
public class VideoEventRelay implements MediaPlayerListener {

    public final VideoPlayerView videoAd;

    public VideoEventRelay(VideoPlayerView videoPlayerView) {
        this.videoAd = videoPlayerView;
    }

    @Override
    public void onVideoSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        StringBuilder sb = new StringBuilder();
        sb.append("onVideoSurfaceTextureAvailable");
        sb.append(false);

        // The controller can be null, for example after onVideoDestroy clears it, so each use here
        // is null-checked.
        PlaybackController playbackController = videoAd.controller;
        if (playbackController != null) {
            playbackController.onSurfaceReady();
        }

        MediaPlayerListener mediaPlayerListener = videoAd.mediaPlayerListener;
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }

    @Override
    public void onVideoPlayStart(MediaPlayer mediaPlayer) {
        StringBuilder sb = new StringBuilder();
        sb.append("onVideoPlayStart");
        sb.append(false);

        // Once playback starts, the placeholder, cover and controls overlays are hidden and only
        // the player controls stay visible.
        videoAd.placeholderView.setVisibility(View.GONE);
        videoAd.coverView.setVisibility(View.GONE);
        videoAd.controlsView.setVisibility(View.GONE);
        videoAd.playerControls.setVisibility(View.VISIBLE);

        MediaPlayerListener listener = this.videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoPlayStart(mediaPlayer);
        }
    }

    @Override
    public void onVideoPause(MediaPlayer mediaPlayer) {
        MediaPlayerListener listener = this.videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoPause(mediaPlayer);
        }
    }

    @Override
    public void onVideoPrepared(MediaPlayer mediaPlayer) {
        StringBuilder sb = new StringBuilder();
        sb.append("onVideoPrepare");
        sb.append(false);

        // Dimensions are read from the player only when not already playing. Otherwise the stored
        // aspect values are kept and applied again.
        if (!videoAd.isPlaying) {
            videoAd.aspectWidth = mediaPlayer.getVideoWidth();
            videoAd.aspectHeight = mediaPlayer.getVideoHeight();
        }
        videoAd.resize(videoAd.aspectWidth, videoAd.aspectHeight);
        PlaybackController playbackController = videoAd.controller;
        if (playbackController != null) {
            // Volume follows the options: 0 when isReady() is true and 1 otherwise. With no
            // options, the player volume is left as it was.
            ReadyCheck videoOptions = videoAd.videoOptions;
            if (videoOptions != null) {
                if (videoOptions.isReady()) {
                    MediaPlayer mediaPlayer2 = playbackController.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setVolume(0.0f, 0.0f);
                    }
                } else {
                    MediaPlayer mediaPlayer3 = playbackController.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.setVolume(1.0f, 1.0f);
                    }
                }
            }
        }
        // Autoplay starts only after the resize and the volume are applied.
        if (VideoPlayerView.canAutoPlay(videoAd)) {
            videoAd.controller.startPlayback();
        }

        MediaPlayerListener listener = videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoPrepared(mediaPlayer);
        }
    }

    @Override
    public void onVideoComplete() {
        StringBuilder sb = new StringBuilder();
        sb.append("onVideoComplete");
        sb.append(false);

        videoAd.placeholderView.setVisibility(View.GONE);
        videoAd.controlsView.setVisibility(View.GONE);
        videoAd.playerControls.setVisibility(View.GONE);

        MediaPlayerListener listener = this.videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(int i, int i2) {
        // The placeholder image covers the video only if a bitmap can be obtained. The listener is
        // told about the error either way.
        VideoPlayerView videoPlayerView = this.videoAd;
        String adImage = videoPlayerView.placeholderImage;
        Bitmap bitmap = AdUtils.toBitmap(adImage);
        if (bitmap != null) {
            videoPlayerView.placeholderView.setImageBitmap(bitmap);
            videoPlayerView.controlsView.setVisibility(View.GONE);
            videoPlayerView.playerControls.setVisibility(View.GONE);
            videoPlayerView.coverView.setVisibility(View.VISIBLE);
            videoPlayerView.placeholderView.setVisibility(View.VISIBLE);
        }
        MediaPlayerListener listener = this.videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoError(i, i2);
        }
    }

    @Override
    public void onVideoProgressUpdate(long j, long j2) {
        // Percent of j out of j2, multiplied first to keep integer precision. For example, j=30000
        // and j2=120000 gives 25.
        int progress = (int) (100L * j / j2);

        videoAd.playerControls.setProgress(progress);

        MediaPlayerListener listener = this.videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoProgressUpdate(j, j2);
        }
    }

    @Override
    public void onVideoDownloadProgress(long j, long j2) {
        StringBuilder sb = new StringBuilder();
        sb.append("onVideoSourceDownloadProgressUpdate");
        sb.append(false);

        // A non-positive total falls back to the known totalFileSize when that is positive.
        if (j2 <= 0 && videoAd.totalFileSize > 0) {
            j2 = videoAd.totalFileSize;
        }

        // A negative progress or unknown total skips both the bar and the listener. For example,
        // j=512 and j2=2048 gives 25.
        if (j >= 0 && j2 > 0) {
            int progressPercentage = (int) ((j * 100) / j2);
            videoAd.controlsView.setProgress(progressPercentage);
            MediaPlayerListener listener = videoAd.mediaPlayerListener;
            if (listener != null) {
                listener.onVideoDownloadProgress(j, j2);
            }
        }
    }

    @Override
    public void onVideoReady(MediaPlayer mediaPlayer) {
        MediaPlayerListener listener = this.videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoReady(mediaPlayer);
        }
    }

    @Override
    public void onVideoDestroy() {
        // The listener hears this last event before it and the controller are cleared.
        MediaPlayerListener listener = this.videoAd.mediaPlayerListener;
        if (listener != null) {
            listener.onVideoDestroy();
        }

        videoAd.mediaPlayerListener = null;
        videoAd.controller = null;
        try {
            // View clearing is deferred 50 ms on the view's queue, and a failure to post it is
            // ignored.
            this.videoAd.postDelayed(new ClearViewsRunnable(this), 50L);
        } catch (Exception ignored) {
        }
    }
}
