/*
 * Forwards media player events from an OwnNativeAd's video to two optional receivers: the ad's
 * event tracker and the app's NativeVideoListener. Each handler reads both from the host at call
 * time and null-checks them, so either can be cleared between events. onVideoPrepared also applies
 * the loader config's mute setting before reporting. onVideoDestroy clears the host's listener and
 * video view, after which later events reach only the tracker.
 */
package com.pelvavik.plugin;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

/**
 * 视频播放监听器, 实现MediaPlayerListener接口
 * 用于监听视频播放过程中的各种事件
 */
public class VideoPlayerListener implements MediaPlayerListener {

    /**
     * 持有OwnNativeAd的实例
     */
    public final OwnNativeAd host;

    /**
     * 构造方法，初始化持有OwnNativeAd的实例
     *
     * @param host 持有OwnNativeAd的实例
     */
    public VideoPlayerListener(OwnNativeAd host){
        this.host=host;
    }

    /**
     * 视频播放进度改变时触发
     *
     * @param position 播放进度
     * @param duration 播放进度
     */
    @Override
    public void onVideoProgressUpdate(long position, long duration) {
        // 获取事件跟踪器
        OwnAdEventTracker adRequest = this.host.eventTracker;
        // Progress goes only to the tracker; the app listener gets no progress event.
        if (adRequest != null) {
            // 更新跟踪器中的播放进度
            adRequest.reportProgress(position, duration);
        }
    }

    /**
     * 媒体播放器启动时触发
     *
     * @param player 媒体播放器
     */
    @Override
    public void onVideoPlayStart(MediaPlayer player){
        // Tracking runs before the app callback, the same order used in every handler here.
        OwnAdEventTracker adRequest = this.host.eventTracker;
        if (adRequest != null) {
            adRequest.trackStart();
        }
        if (this.host.nativeVideoListener != null) {
            this.host.nativeVideoListener.onVideoStart();
        }
    }

    /**
     * 视频播放恢复时触发
     *
     * @param player 播放器实例
     */
    @Override
    public void onVideoReady(MediaPlayer player){
        // onVideoReady maps to the resume event on both receivers, not to a load event.
        OwnAdEventTracker adRequest = this.host.eventTracker;
        if (adRequest != null) {
            adRequest.trackResume();
        }
        if (this.host.nativeVideoListener != null) {
            this.host.nativeVideoListener.onVideoResume();
        }

    }

    /**
     * 媒体播放器加载完成时触发
     *
     * @param player 媒体播放器
     */
    @Override
    public void onVideoPrepared(MediaPlayer player){
        // If player is null the volume is left as it is, but tracking and the load callback still
        // run.
        if (player != null) {
            // 根据广告请求中的参数，设置音量
            boolean isMuted = this.host.loader.config.videoMuted;
            // Both channels get the same level: 0 when muted, full volume otherwise.
            player.setVolume(isMuted ? 0.0F : 1.0F, isMuted ? 0.0F : 1.0F);
        }

        OwnAdEventTracker adRequest = this.host.eventTracker;
        if (adRequest != null) {
            // 上报视频加载完成事件
            AdHelper.reportUrls(adRequest.getTrackingUrls("video_loaded"), adRequest.getTrackingUrls(adRequest.getDefaultEvent()));
            adRequest.markReported(new String[]{"video_loaded"});
        }

        if (this.host.nativeVideoListener != null) {
            this.host.nativeVideoListener.onVideoLoad();
        }

    }

    /**
     * 视频播放完成时触发
     */
    @Override
    public void onVideoComplete(){
        // Completion goes through reportVideoComplete instead of a track method like the other
        // events.
        OwnAdEventTracker adRequest = this.host.eventTracker;
        if (adRequest != null) {
            adRequest.reportVideoComplete();
        }
        if (this.host.nativeVideoListener != null) {
            this.host.nativeVideoListener.onVideoComplete();
        }

    }

    /**
     * 视频播放出错时回调方法
     *
     * @param errorType 错误类型标识
     * @param errorCode 具体错误码
     */
    @Override
    public void onVideoError(int errorType, int errorCode) {
        // 获取广告请求对象
        OwnAdEventTracker adRequest = this.host.eventTracker;
        if (adRequest != null) {
            // 记录错误
            adRequest.trackError();
        }

        // The listener receives a fixed first argument of 1, then the player's error type, then
        // the error code as a string.
        if (this.host.nativeVideoListener != null) {
            // 调用NativeVideoListener回调接口方法, 传入错误类型、具体错误码和错误信息
            this.host.nativeVideoListener.onVideoError(1, errorType, String.valueOf(errorCode));
        }

    }

    /**
     * 视频播放暂停时回调方法
     *
     * @param player 当前媒体播放器
     */
    @Override
    public void onVideoPause(MediaPlayer player){
        // 获取广告请求对象
        OwnAdEventTracker adRequest = this.host.eventTracker;
        if (adRequest != null) {
            // 记录视频播放暂停事件
            adRequest.trackPause();
        }
        if (this.host.nativeVideoListener != null) {
            // 调用视频播放监听器的onVideoPause方法, 通知视频播放暂停
            this.host.nativeVideoListener.onVideoPause();
        }

    }

    /**
     * 当缓冲进度发生变化时触发
     *
     * @param current 当前缓冲长度
     * @param total 总缓冲长度
     */
    @Override
    public void onVideoDownloadProgress(long current, long total){

    }

    /**
     * 清除回调方法，用于清除广告播放过程中的回调函数和视频组件。
     */
    @Override
    public void onVideoDestroy(){
        // 清除视频播放监听器
        this.host.nativeVideoListener = null;
        // 清除视频播放组件
        this.host.videoView = null;
    }

    /**
     * 视频画面可用时触发
     *
     * @param texture 视频画面纹理
     * @param width 宽度
     * @param height 高度
     */
    @Override
    public void onVideoSurfaceTextureAvailable(SurfaceTexture texture, int width, int height){

    }
}
