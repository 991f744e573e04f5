/*
 * Shows one portrait feed video and reports its playback and clicks to the parent ad's listener.
 * The constructor builds the view with a 1 dp black-and-white progress bar, registers this object
 * as its portrait listener, loads the response and starts playback at once. render later adds the
 * click handler and resumes the view. Each callback reads the parent's listener at call time and
 * does nothing while it is null.
 */
package com.pelvavik.plugin;

import android.view.View;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.IFeedPortraitListener;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Wraps one Baidu portrait feed response in a FeedPortraitVideoView and forwards its player events
 * to the parent ad's listener, which is cast to ExpressVideoSlotListener.
 */
public class BaiduFeedVideoAd extends NativeExpressVideoAdBase implements IFeedPortraitListener,
        View.OnClickListener {

    public final FeedPortraitVideoView videoView;
    public final BaiduPortraitVideoAd parentAd;

    public BaiduFeedVideoAd(BaiduPortraitVideoAd parent, XAdNativeResponse response) {
        super();
        this.parentAd = parent;
        // The view's context comes from the parent's getSafeContext.
        videoView = new FeedPortraitVideoView(BaiduPortraitVideoAd.getSafeContext(parent));
        videoView.setUseDownloadFrame(true);
        videoView.setShowProgress(true);
        // The background is opaque black and the bar opaque white, both as ARGB values.
        videoView.setProgressBackgroundColor(0xff000000);
        videoView.setProgressBarColor(0xffffffff);
        videoView.setProgressHeightInDp(1);
        videoView.setFeedPortraitListener(this);
        videoView.setAdData(response);
        videoView.play();
    }

    public void playPause() {
        CommonListener listener = parentAd.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdPaused(this);
        }
    }

    /**
     * A tap on the pause button is reported to the listener as a click on the ad, just like
     * onClick.
     */
    public void pauseBtnClick() {
        CommonListener listener = parentAd.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onAdClicked(this, videoView);
        }
    }

    public void playResume() {
        CommonListener listener = parentAd.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdContinuePlay(this);
        }
    }

    public void playCompletion() {
        CommonListener listener = parentAd.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdComplete(this);
        }
    }

    public void playRenderingStart() {
        CommonListener listener = parentAd.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onVideoAdStartPlay(this);
        }
    }

    public void playError() {

    }

    @Override
    public void render() {
        // Clicks on the view are hooked only here, so taps on it before render reach no handler
        // from this class.
        videoView.setOnClickListener(this);
        videoView.resume();
    }

    public View getNativeExpressView() {
        return videoView;
    }

    @Override
    public void onClick(View v) {
        CommonListener listener = parentAd.listener;
        if (listener != null) {
            ((ExpressVideoSlotListener) listener).onAdClicked(this, videoView);
        }
    }
}
