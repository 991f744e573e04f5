/*
 * Hosts a video's texture view and cover image in a frame layout and stores the playback settings
 * given through its setters. canAutoPlay decides whether playback may start, and resize fits both
 * child views to the video's aspect ratio. The constructors only chain to the three-argument form
 * and create no children, so textureView and coverView must be assigned before resize is called.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoPlayerView extends FrameLayout implements AdMarker {

    public int height;
    public TextureView textureView;
    public ReadyCheck videoOptions;
    public CircleProgressView downloadProgressView;
    public MediaPlayerListener mediaPlayerListener;
    public ImageView coverView;
    public long totalFileSize;
    public String videoUrl;
    public int width;
    public ImageView placeholderView;
    public boolean isPrepared = false;
    public boolean hasVideoSize = false;
    public int progressBarHeight = 5;
    public String coverImage;
    public PlayerControls playerControls;

    public int aspectWidth = 16;
    public int aspectHeight = 9;
    public PlaybackController controller;
    public int iconSize = 120;

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns true only when the view and its ancestors are shown, the player is prepared, a
     * controller exists and it is not already playing. Any one failing condition gives false.
     */
    public static boolean canAutoPlay(VideoPlayerView video) {
        if (!video.isShown() ||
            !video.isPrepared ||
            video.controller == null ||
            video.controller.isPlaying()) {
            return false;
        }
        return true;
    }

    // Sizes the texture and cover views to the video's aspect ratio, based on the set width or height, else the screen width.
    public final void resize(int videoW, int videoH) {
        int targetW = this.width;
        int targetH = this.height;
        // Non-positive video dimensions leave the layout untouched, which also keeps the divisions
        // below from dividing by zero.
        if (videoW > 0 && videoH > 0) {
            if (targetW > 0) {
                // A set width wins. For example, width 720 with a 1920x1080 video gives height
                // 720*1080/1920 = 405, with integer division truncating.
                targetH = targetW * videoH / videoW;
            } else if (targetH > 0) {
                // Only the height is set. For example, height 360 with a 1920x1080 video gives
                // width 360*1920/1080 = 640.
                targetW = targetH * videoW / videoH;
            } else {
                targetW = 0;
                targetH = 0;
            }

            // Catches the case where neither size is set, and also a size truncated to 0. For
            // example, width 1 with a 1920x1080 video gives 1*1080/1920 = 0. The screen width then
            // drives the height.
            if (targetW == 0 || targetH == 0) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int w = dm.widthPixels;
                targetW = w;
                targetH = w * videoH / videoW;
            }
            // The texture view's params object is edited in place, while the cover view's params
            // are reassigned with setLayoutParams. requestLayout then asks for a new layout pass.
            ViewGroup.LayoutParams textureViewParams = textureView.getLayoutParams();
            textureViewParams.width = targetW;
            textureViewParams.height = targetH;
            ViewGroup.LayoutParams coverViewParams = coverView.getLayoutParams();
            coverViewParams.width = targetW;
            coverViewParams.height = targetH;
            coverView.setLayoutParams(coverViewParams);
            requestLayout();
        }
    }

    public void setCoverImage(String url) {
        coverImage = url;
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        mediaPlayerListener = listener;
    }

    public void setTotalFileSize(long fileSize) {
        totalFileSize = fileSize;
    }

    public void setVideoOptions(ReadyCheck options) {
        videoOptions = options;
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public String placeholderImage =
        "iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAYAAABV7bNHAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNXG14zYAAAAVdEVYdENyZWF0aW9uIFRpbWUAMS8zMS8xMS4YNZwAAAMiSURBVHic7ZzhedowEIZPXYBsAJ2AZgLYINkg2SBsgLMB3YARMkIyQbtByQZkgq8/LBJsLJ8s3Ukq1fs8/CFYOr/PWccpSgwAqrj5ljuA0qmCGKoghiqIoQpiqII4AHRemWK4AfCCL14A3GSKpeujEEHncj4lZYqlLEEA1gNyTqwzxFOcoMOIoEOGeMoRBKAZkXOiSRxTGYLQLsxHD0FHJFyw+z5ylvkdEc08Pjezn81DjgzC+MLsYp0otvyPGIDXAEGviWLLKwjAY4CcE48J4ssnCO3CPFbWOQ5QXrD7PlIv0hsimkdcP7djJMP0s8YYozIRgAUR/REa7rsx5iA0Voe+j5QZJFmq05X9FGsQwso6x1op1s4rySOGtqeKWXuGeDfGLITHTP+IAYhdmF3M7diqqGaQLckH8mspQvggooUx5ig1YOoMaoiX82xGIKLnkWtndg411AQB+EFET1rjn/Fk51JBM4NSduBqc6kIAnBPRCuNsR2s7JziiAuyC3OO/ZudRp+mkUFaZZ1DpU8TFWT7raTNZI+NjUEM6QxqSO87jw/iZV9MkO2NHqTGi+BBsk+TzKB8G+uXiMUiIgjtVuhSYiwhlhDano0WlLGsc4iUfYkM2lDehdnFjAQqapQgW1K3sUEoso0t+7EZtI+8PgX7mIuDBdlSmrLfCmUVU/ZjMmgfcW1q9qEXBglCeyQlR78VyhyBx2gmb7km2EbVwmt7VmLL1ffYSmkEHaOZlEF2a/PX1EkK49YY89v1w9gMKvEb81Qm3YO3INvb/AtlnWM1qU/r/6rV8ZnYYytjNEx8Pgc9p+I8RoPA4y+5tlG18N6eZQWh/H4rlC08+jSfDLqGhdkFe2+jgtD2MHdS0RTIHZg+jcuga86eE6P36BSE9mhJSduoWiwxcoxmUJAtgY1WRAXSuMr+YKsBYEdpTmaUxE9jzObCR/8NIrqGfiuUWyLq9GlDj1iTJJQyafpvDGXQ//6/KjrbGfWvnhmGBL0nj6IcLu59SNA9Eb3px1Icb9Tee4ehNahyRl2DGKoghiqIoQpiqIIYqiCGKoihCmL4C/UCvLV1Rb/EAAAAAElFTkSuQmCC";
}
