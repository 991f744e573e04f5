package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video URL on a TextureView with a MediaPlayer. The player is made when the surface
 * is ready, VideoPreparerTask gives it the cached file or the URL, and the events go to listener.
 */
public class PlaybackController {
    public MediaPlayer mediaPlayer;
    public PlayerState state = PlayerState.NONE;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public TextureView textureView;
    public WeakHolder activityRef;
    public String videoUrl;
    public int currentPosition;
    public int duration;
    public Handler handler;
    public MediaPlayerListener listener;
    public final LoadCallback loadCallback;
    public final MediaPlayer.OnCompletionListener completionListener;
    public final VideoErrorListener errorListener;
    public final MediaPlayer.OnPreparedListener preparedListener;

    public PlaybackController() {
        this.errorListener = new VideoErrorListener(this);
        this.completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = PlayerState.COMPLETED;
                currentPosition = duration;
                if (handler != null) {
                    handler.removeMessages(1);
                }
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        };
        this.preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = PlayerState.PREPARED;
                duration = mp.getDuration();
                if (listener != null) {
                    listener.onVideoPrepared(mp);
                }
            }
        };
        // Download progress of the video while it is cached; the cache manager calls it by key.
        this.loadCallback = new LoadCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onProgressUpdate(long current, long total) {
                if (listener != null) {
                    listener.onVideoDownloadProgress(current, total);
                }
            }
        };
    }

    public void attach(TextureView textureView, String url) {
        this.textureView = textureView;
        this.videoUrl = url;
        this.handler = new MediaProgressHandler(this, Looper.getMainLooper());
        textureView.setSurfaceTextureListener(new SurfaceListener(this));
    }

    /**
     * A player that survived a detach only gets the surface again; otherwise a new one is
     * prepared.
     */
    public void onSurfaceReady() {
        if (mediaPlayer != null && state != PlayerState.NONE && state != PlayerState.ERROR) {
            mediaPlayer.setSurface(surface);
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        state = PlayerState.PREPARING;
        MediaCacheHolder.manager.loadResource(1, videoUrl, loadCallback);
        new VideoPreparerTask(this).run();
    }

    /**
     * Starts a prepared, paused or finished player. A start after a pause is told to the listener
     * as onVideoReady, any other as onVideoPlayStart.
     */
    public void startPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED && state != PlayerState.COMPLETED) {
            return;
        }
        boolean resumed = state == PlayerState.PAUSED;
        mediaPlayer.start();
        state = PlayerState.STARTED;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        if (listener != null) {
            if (resumed) {
                listener.onVideoReady(mediaPlayer);
            } else {
                listener.onVideoPlayStart(mediaPlayer);
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && state == PlayerState.STARTED;
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = PlayerState.PAUSED;
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (listener != null) {
            listener.onVideoPause(mediaPlayer);
        }
    }

    /**
     * Stops playback and the progress poll and frees the surface; the MediaPlayer itself is
     * released by the caller.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            if (mediaPlayer != null && state == PlayerState.STARTED) {
                mediaPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        if (surface != null) {
            surface.release();
        }
    }

    /**
     * True when the view's activity is gone or finishing, so a destroyed surface ends the
     * playback; otherwise the texture is kept for a later reattach.
     */
    public static boolean isActivityGone(PlaybackController controller) {
        if (controller.activityRef == null) {
            return true;
        }
        Activity activity = (Activity) controller.activityRef.get();
        return activity == null || activity.isFinishing();
    }
}
