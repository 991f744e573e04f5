// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedPortraitVideoView extends FrameLayout {
    private IFeedPortraitListener listener;
    private XAdNativeResponse adData;
    private boolean useDownloadFrame;
    private boolean showProgress;
    private int progressBackgroundColor;
    private int progressBarColor;
    private int progressHeightDp;
    private boolean playing;

    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    public void setUseDownloadFrame(boolean use) {
        this.useDownloadFrame = use;
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
    }

    public void setProgressBarColor(int color) {
        this.progressBarColor = color;
    }

    public void setProgressHeightInDp(int heightDp) {
        this.progressHeightDp = heightDp;
    }

    public void setFeedPortraitListener(IFeedPortraitListener listener) {
        this.listener = listener;
    }

    public void setAdData(XAdNativeResponse response) {
        this.adData = response;
        removeAllViews();
        addView(StandIn.adView(getContext()), new LayoutParams(-1, -1));
    }

    /**
     * Unlike the SDK's video view, this plays no video: playRenderingStart is posted to the main
     * thread and playCompletion follows 3000 ms later, whatever getDuration reports (15 here), and
     * setAdData shows only a placeholder view.
     */
    public void play() {
        StandIn.later(() -> {
            playing = true;
            if (listener != null) {
                listener.playRenderingStart();
            }
        });
        // The video plays for three seconds to its end.
        StandIn.later(() -> {
            if (listener != null) {
                listener.playCompletion();
            }
        }, 3000);
    }

    public void resume() {
        if (playing && listener != null) {
            listener.playResume();
        }
    }
}
