/*
 * Drives a RewardVideoPage's playback timer on the given looper. Message 1 updates progress and
 * re-sends itself after 300 ms through the page's handler, repeating until message 2 arrives.
 * Message 2 finishes playback, notifies the reward listener registered for the page's ad key, and
 * reports video completion when a tracker exists.
 */
package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

public class VideoTimerHandler extends Handler {
    public final RewardVideoPage owner;

    public VideoTimerHandler(RewardVideoPage owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1) {
            this.owner.updateProgress();
            this.owner.handler.sendEmptyMessageDelayed(1, 300);
        } else if (message.what == 2) {
            // Clearing every pending message first stops the repeating message-1 loop, so no
            // progress update runs after completion.
            this.owner.handler.removeCallbacksAndMessages(null);
            this.owner.onPlaybackComplete();
            RewardVideoCallback rewardListener = AdHelper.getRewardListener(this.owner.adKey);
            if (rewardListener != null) {
                rewardListener.onVideoComplete();
            }
            if (this.owner.reporter != null && this.owner.reporter.eventTracker != null) {
                this.owner.reporter.eventTracker.reportVideoComplete();
            }
        }
    }
}
