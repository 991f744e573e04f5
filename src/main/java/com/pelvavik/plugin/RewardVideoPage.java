/*
 * Runs the own reward video page. bind looks up the ad and its AdData under the key and builds a
 * black FrameLayout holding a TextureView, a countdown at the top start and a hidden close button
 * at the top end. It wires page clicks through an OwnAdClickController and starts a
 * PlaybackController. Player events come back through PageListener: preparation sizes the video
 * and starts it, the first start reports the show, start and resume send message 1 to
 * VideoTimerHandler, completion sends message 2, and an error reports a show failure. The host
 * listener is looked up again by adKey each time it is needed.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The own reward video page inside the host's RewardVideoAdActivity: it plays the ad's video
 * full screen with a countdown, grants the reward at the end and then offers the close button.
 * The ad and its listener come from the AdHelper hand-off maps under adKey.
 */
public class RewardVideoPage {
    public Activity activity;
    public String adKey;
    public OwnAdData ad;
    public AdData config;
    public VideoTimerHandler handler;
    public PlaybackController player;
    public RewardPageAdTracker reporter;
    public View adView;
    public View contentView;
    public TextView countdownView;
    public TextView closeView;
    public int measuredWidth;
    public int measuredHeight;
    public boolean clickEnabled;
    public boolean playCompleted;
    public boolean shown;
    public RewardPageClickTarget loaderSession;

    /**
     * Throws when nothing was handed off under the key; the delegate then reports the error and
     * finishes.
     */
    public void bind(Activity activity, String key, Bundle savedInstanceState) {
        this.activity = activity;
        this.adKey = key;
        // Either map may be null, and a missing map or key leaves the field null. config may stay
        // null without failing bind, but ad must exist and have a non-empty video URL.
        this.ad = AdHelper.rewardAds != null ? (OwnAdData) AdHelper.rewardAds.get(key) : null;
        this.config = AdHelper.rewardAdConfigs != null ? (AdData) AdHelper.rewardAdConfigs.get(key) : null;
        if (ad == null || ad.video == null || TextUtils.isEmpty(ad.video.url)) {
            throw new IllegalStateException("no reward ad under " + key);
        }
        this.reporter = new RewardPageAdTracker(ad);
        // The handler is bound to the main looper, so its messages are handled on the UI thread
        // whichever thread sends them.
        this.handler = new VideoTimerHandler(this, Looper.getMainLooper());

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(activity);
        // The height is WRAP_CONTENT and the view is centred; fitVideo later replaces both width
        // and height with measured values.
        root.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A single 16 dp margin is converted once and used on all sides of both corner views.
        int margin = AdUtils.dp2px(activity, 16);
        countdownView = new TextView(activity);
        countdownView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        countdownParams.setMargins(margin, margin, margin, margin);
        root.addView(countdownView, countdownParams);
        // A reward ad can be closed only after it was watched (or failed).
        closeView = new TextView(activity);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(24);
        // The button stays hidden until onPlaybackComplete or onVideoError makes it visible.
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(new CloseClickListener(this));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.setMargins(margin, margin, margin, margin);
        root.addView(closeView, closeParams);
        activity.setContentView(root);
        this.contentView = root;
        this.adView = textureView;
        // A click on the page opens the ad's target once the video was watched.
        loaderSession = new RewardPageClickTarget();
        loaderSession.adData = config;
        loaderSession.controller = new OwnAdClickController(ad);
        // The click controller reports through the same OwnAdEventTracker as playback, so click
        // and video events go to one tracker.
        loaderSession.controller.setEventTracker(reporter.eventTracker);
        loaderSession.controller.setClickListener(new AdInteractionListener(this));
        loaderSession.controller.setActivity(activity);
        root.setOnClickListener(new AdClickListener(this));
        // Deferred with post so that MeasureRunnable runs on the UI thread after root has been
        // attached.
        root.post(new MeasureRunnable(this));

        player = new PlaybackController();
        player.attach(textureView, ad.video.url);
        player.listener = new PageListener();
    }

    // Continues a video paused by the activity's onPause.
    public void resume() {
        // Only a video that is PAUSED and not finished is restarted, so a completed video is never
        // replayed by onResume.
        if (player != null && !playCompleted && player.state == PlayerState.PAUSED) {
            player.startPlayback();
        }
    }

    // Shows the seconds left.
    public void updateProgress() {
        if (player == null || player.mediaPlayer == null || player.duration <= 0) {
            return;
        }
        int position = player.mediaPlayer.getCurrentPosition();
        // The division rounds the remaining milliseconds up to whole seconds. For duration 15000
        // at position 14001, (999 + 999) / 1000 gives 1, shown as "1s". At position 17000 the sum
        // is -1001, which gives -1, and max clamps it to 0.
        int left = Math.max(0, (player.duration - position + 999) / 1000);
        countdownView.setText(left + "s");
    }

    public void onPlaybackComplete() {
        // Set first, so that resume no longer restarts playback once the video has finished.
        playCompleted = true;
        countdownView.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        // The listener is fetched now rather than kept from bind. If there is no entry under
        // adKey, no reward callback is made, but the close button is still shown.
        RewardVideoCallback listener = AdHelper.getRewardListener(adKey);
        if (listener != null) {
            listener.onReward();
        }
    }

    /**
     * The video sized to the screen width at its own aspect ratio.
     */
    public void fitVideo(MediaPlayer mediaPlayer) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        // If the video size or the root width is not known yet, the method returns and the
        // TextureView keeps its original layout params.
        if (videoWidth <= 0 || videoHeight <= 0 || contentView.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        params.width = contentView.getWidth();
        // Multiplying before dividing keeps integer precision. For example, a root 1080 wide and a
        // 1280x720 video give a height of 1080 * 720 / 1280 = 607.
        params.height = contentView.getWidth() * videoHeight / videoWidth;
        adView.setLayoutParams(params);
        measuredWidth = params.width;
        measuredHeight = params.height;
    }

    public class PageListener implements MediaPlayerListener {
        @Override
        public void onVideoSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            player.onSurfaceReady();
        }

        @Override
        public void onVideoPrepared(MediaPlayer mediaPlayer) {
            fitVideo(mediaPlayer);
            player.startPlayback();
        }

        @Override
        public void onVideoPlayStart(MediaPlayer mediaPlayer) {
            // Because of shown, onAdShow, the impression and trackStart happen only on the first
            // start. Later starts only send message 1 again.
            if (!shown) {
                shown = true;
                RewardVideoCallback listener = AdHelper.getRewardListener(adKey);
                if (listener != null) {
                    listener.onAdShow();
                }
                reporter.eventTracker.reportImpression();
                reporter.eventTracker.trackStart();
            }
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onVideoReady(MediaPlayer mediaPlayer) {
            reporter.eventTracker.trackResume();
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onVideoPause(MediaPlayer mediaPlayer) {
            reporter.eventTracker.trackPause();
        }

        @Override
        public void onVideoComplete() {
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onVideoError(int what, int extra) {
            // Pending message 1 is removed first. The close button then lets the user leave a
            // failed video, and no reward is given on this path.
            handler.removeMessages(1);
            reporter.eventTracker.trackError();
            RewardVideoCallback listener = AdHelper.getRewardListener(adKey);
            if (listener != null) {
                // The error goes out through onRewardAdError, the failure-after-load callback,
                // with type 1 and the show-error code and message.
                listener.onRewardAdError(1, AdErrorCode.REWARD_VIDEO_SHOW_ERRROR.code, AdErrorCode.REWARD_VIDEO_SHOW_ERRROR.message);
            }
            countdownView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onVideoProgressUpdate(long position, long duration) {
            reporter.eventTracker.reportProgress(position, duration);
        }

        @Override
        public void onVideoDownloadProgress(long current, long total) {
        }

        @Override
        public void onVideoDestroy() {
        }
    }
}
